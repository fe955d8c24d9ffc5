/*
 * A no-argument Kotlin callback that, when invoked, asks the stored MainPageActivity to open a
 * page picked by the stored index. Indexes 0 and 1 open the category page with the activity's
 * current category, 2 opens the DeepLink page with 0, and every other index, negative ones
 * included, opens the home page with 0.
 */
package app.tv.listeners;

import com.galsario.afarinak.tv.ui.activities.MainPageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationCallback implements Function0<Unit> {
    public final MainPageActivity activity;
    public final int index;


    public NavigationCallback(MainPageActivity activity, int index) {
        this.index = index;
        this.activity = activity;

    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        MainPageActivity.Companion companion;
        switch (this.index) {
            case 0:
            case 1:
                // currentCategory is read when the callback runs, not when it is built, so a later
                // category change is picked up.
                this.activity.openPage("category", this.activity.currentCategory);
                return unit;
            case 2:
                companion = MainPageActivity.Companion;
                this.activity.openPage("DeepLink", 0);
                return unit;
            case 3:
                companion = MainPageActivity.Companion;
                this.activity.openPage("home", 0);
                return unit;
            case 4:
                companion = MainPageActivity.Companion;
                this.activity.openPage("home", 0);
                return unit;
            default:
                companion = MainPageActivity.Companion;
                this.activity.openPage("home", 0);
                return unit;
        }
    }
}
