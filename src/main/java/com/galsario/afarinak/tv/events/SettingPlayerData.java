/*
 * Player settings record holding an auto-replay flag and a speed value kept as text. It extends
 * the empty events EventLogData, which makes it serializable.
 */
package com.galsario.afarinak.tv.events;

public class SettingPlayerData extends EventLogData{
    /**
     * A Boolean rather than a boolean, so it can be null when no auto-replay setting is given.
     */
    public Boolean activeReplayAuto;
    public String speedAmount;
    public SettingPlayerData(Boolean activeReplayAuto, String speedAmount) {
        this.activeReplayAuto = activeReplayAuto;
        this.speedAmount = speedAmount;

    }


    public Boolean getActiveReplayAuto() {
        return activeReplayAuto;
    }

    public String getSpeedAmount() {
        return speedAmount;
    }

    public void setActiveReplayAuto(Boolean activeReplayAuto) {
        this.activeReplayAuto = activeReplayAuto;
    }

    public void setSpeedAmount(String speedAmount) {
        this.speedAmount = speedAmount;
    }

}
