/*
 * Gson-mapped catalogue item that can nest: parts holds child items and parent points back up, so
 * an episode can read details from its series. Several getters fall back to the parent, or to
 * zero, when a field is null, so callers should read through the getters rather than assume the
 * stored values. Most fields start with defaults that remain when the JSON omits the key. One
 * static flag, set and read through static methods, is shared by every instance instead of being
 * stored per item.
 */
package com.galsario.afarinak.tv.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Content implements Serializable {

    /**
     * These defaults hold only when a key is absent; an explicit JSON null still replaces them,
     * which is why several getters check for null again.
     */
    @Expose
    private Integer id = 0;
    @Expose
    private String url = "";
    @Expose
    private Boolean liked = false;
    @Expose
    private String title = "";
    @Expose
    private Cover cover = new Cover();
    @Expose
    private Integer category = 0;
    @Expose
    private String description = "";
    @Expose
    private Float averageRate = 0f;
    @Expose
    private Integer countRate = 0;
    @Expose
    private Float afarinakRate = 0f;
    @Expose
    private String country;
    @Expose
    private Integer age;
    @Expose
    private Video video;
    @Expose
    private CollectionCover collectionCover;
    @Expose
    private String type = "";
    @Expose
    private List<Content> parts = new ArrayList<>();

    @Expose
    private Integer number;
    @Expose
    private NumberIdData numberId;

    /**
     * Links an item to its container; getAge, getCountry and getCover consult it, each by its own
     * rule.
     */
    @Expose
    private Content parent;

    @Expose @Nullable
    private String titleLatin = "";

    @Expose @Nullable
    private String slug;

    @Expose @Nullable
    private List<Track> trackItems = new ArrayList<>();

    @Expose
    private boolean comingSoon;

    @Expose @Nullable
    private String freeVideoHlsLink = "";

    /**
     * Class-wide: every Content reads and writes this one value, whichever item set it.
     */
    @Expose
    private static boolean isSerial;


    @Expose @Nullable private Boolean expired = false;
    @Expose @Nullable
    private Boolean displayLogo = false;

    public static boolean getStatusSerial() {
        return isSerial;
    }

    public static void setStatusSerial(boolean _isSerial) {
        isSerial = _isSerial;
    }



    public Float getAfarinakRate() {
        return afarinakRate == null ? 0f : afarinakRate;
    }

    public Integer getAge() {
        // Falls back to the parent only when this age is null or 0, and the parent may fall back
        // in turn, walking up the chain. Example: an episode with age 0 under a series with age 12
        // returns 12. With no parent, a null or 0 age is returned as stored.
        if ((this.age == null || this.age == 0) && this.parent != null) {
            return this.parent.getAge();
        }
        return age;
    }

    public Float getAverageRate() {
        return averageRate == null ? 0 : averageRate;
    }

    public Integer getCategory() {
        return category;
    }

    public CollectionCover getCollectionCover() {
        return collectionCover;
    }

    public Integer getCountRate() {
        return countRate == null ? 0 : countRate;
    }

    public String getCountry() {
        // Any parent wins, even when this item has its own country; the call recurses up to the
        // topmost item, the one with no parent.
        return this.parent != null ? this.parent.getCountry() : country;
    }

    public Cover getCover() {
        // Unlike getAge, only a null cover sends the lookup to the parent; a cover object with an
        // empty url is returned as it is.
        Cover cover = this.cover;
        if (cover == null && this.parent != null) {
            cover = this.parent.getCover();
        }
        return cover;
    }

    public String getCoverUrl() {
        Cover cover = getCover();
        // Returns null, never an empty string, when there is no cover or its url is null or empty.
        if (cover != null && cover.getUrl() != null && !TextUtils.isEmpty(cover.getUrl())) {
            return cover.getUrl();
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    @Nullable
    public Boolean getDisplayLogo() {
        return displayLogo;
    }

    @Nullable
    public Boolean getExpired() {
        return expired;
    }

    @Nullable
    public String getHlsLink() {
        // Null or empty when there is no free HLS link; the getter's name differs from the
        // field's.
        return freeVideoHlsLink;
    }

    public Integer getId() {
        return id;
    }

    public Integer getNumber() {
        return number;
    }

    public NumberIdData getNumberId() {
        return numberId;
    }

    public Content getParent() {
        return parent;
    }

    public List<Content> getParts() {
        return parts;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleLatin() {
        return titleLatin;
    }

    public List<Track> getTrackItems() {
        return trackItems;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Video getVideo() {
        return video;
    }

    public boolean isComingSoon() {
        return comingSoon;
    }

    public boolean isLiked() {
        // A null flag reads as false.
        return liked == null ? false : liked;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setCollectionCover(CollectionCover collectionCover) {
        this.collectionCover = collectionCover;
    }

    public void setCover(Cover cover) {
        this.cover = cover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayLogo(@Nullable Boolean displayLogo) {
        this.displayLogo = displayLogo;
    }

    public void setExpired(@Nullable Boolean expired) {
        this.expired = expired;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setNumberId(NumberIdData numberId) {
        this.numberId = numberId;
    }

    public void setParent(Content parent) {
        this.parent = parent;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

}
