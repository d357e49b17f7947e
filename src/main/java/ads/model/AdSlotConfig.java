/*
 * A plain bean that fastjson fills through its setters. JSON fields that are absent leave null for
 * strings and 0 for numbers. load reads sdkId to pick the platform, and NetworkLoader sends
 * thirdPositionId to the network.
 */
package ads.model;

/**
 * One ad position as the ad server describes it: its show and save limits, the platform (by
 * AdPlatform code) that serves it and that network's own position id. Read by fastjson.
 */
public class AdSlotConfig {

    private String positionId;
    /**
     * 0 when absent, and no AdPlatform has code 0, so such a position gets no platform.
     */
    private int sdkId;
    /**
     * The id the network itself knows; this, not the caller's positionId, is what reaches
     * AdNetwork.
     */
    private String thirdPositionId;
    private int timeLimitCount;
    private int timeLimitInterval;
    private int saveLimitCount;
    private int saveLimitInterval;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public int getSdkId() {
        return sdkId;
    }

    public void setSdkId(int sdkId) {
        this.sdkId = sdkId;
    }

    public String getThirdPositionId() {
        return thirdPositionId;
    }

    public void setThirdPositionId(String thirdPositionId) {
        this.thirdPositionId = thirdPositionId;
    }

    public int getTimeLimitCount() {
        return timeLimitCount;
    }

    public void setTimeLimitCount(int timeLimitCount) {
        this.timeLimitCount = timeLimitCount;
    }

    public int getTimeLimitInterval() {
        return timeLimitInterval;
    }

    public void setTimeLimitInterval(int timeLimitInterval) {
        this.timeLimitInterval = timeLimitInterval;
    }

    public int getSaveLimitCount() {
        return saveLimitCount;
    }

    public void setSaveLimitCount(int saveLimitCount) {
        this.saveLimitCount = saveLimitCount;
    }

    public int getSaveLimitInterval() {
        return saveLimitInterval;
    }

    public void setSaveLimitInterval(int saveLimitInterval) {
        this.saveLimitInterval = saveLimitInterval;
    }
}
