/*
 * Plain data holder for one podcast episode. Every field is set and read through a matching getter
 * and setter with no checks or conversion, so the date, stream rate and image paths stay the
 * strings they were given. getDebugStr joins all fields into one labelled text, breaks lines
 * between groups, and cuts the description short.
 */
package fr.allano.radioepg.model;

public class Podcast {
    
    private int mId;
    private int mRadioId;
    private String mName;
    private String mDesc;
    private String mDate;
    private String mDescription;
    private String mLogo;
    private String mSmallLogo;
    private String mPreview;
    private String mSmallPreview;
    private String mUrl;
    private String mAudio;
    private String mStreamRateKbs;
    
    public int getId() {
        return mId;
    }
    public void setId(int mId) {
        this.mId = mId;
    }
    public int getRadioId() {
        return mRadioId;
    }
    public void setRadioId(int mRadioId) {
        this.mRadioId = mRadioId;
    }
    public String getName() {
        return mName;
    }
    public void setName(String mName) {
        this.mName = mName;
    }
    public String getDesc() {
        return mDesc;
    }
    public void setDesc(String mDesc) {
        this.mDesc = mDesc;
    }
    public String getDate() {
        return mDate;
    }
    public void setDate(String mDate) {
        this.mDate = mDate;
    }
    public String getDescription() {
        return mDescription;
    }
    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }
    public String getLogo() {
        return mLogo;
    }
    public void setLogo(String mLogo) {
        this.mLogo = mLogo;
    }
    public String getSmallLogo() {
        return mSmallLogo;
    }
    public void setSmallLogo(String mSmallLogo) {
        this.mSmallLogo = mSmallLogo;
    }
    public String getPreview() {
        return mPreview;
    }
    public void setPreview(String mPreview) {
        this.mPreview = mPreview;
    }
    public String getSmallPreview() {
        return mSmallPreview;
    }
    public void setSmallPreview(String mSmallPreview) {
        this.mSmallPreview = mSmallPreview;
    }
    public String getUrl() {
        return mUrl;
    }
    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }
    public String getAudio() {
        return mAudio;
    }
    public void setAudio(String mAudio) {
        this.mAudio = mAudio;
    }
    public String getStreamRateKbs() {
        return mStreamRateKbs;
    }
    public void setStreamRateKbs(String mStreamRateKbs) {
        this.mStreamRateKbs = mStreamRateKbs;
    }
    
    
    public CharSequence getDebugStr() {
        // The buffer itself is returned as a CharSequence, so callers get a mutable object rather
        // than a fixed string.
        StringBuffer sb = new StringBuffer();
        // Null fields append as the text "null", except the description, which is used directly on
        // the line that cuts it short.
        sb.append("id: ").append(getId()).append(" ");
        sb.append("radioId: ").append(getRadioId()).append(" ");
        sb.append("name: ").append(getName()).append("\n   ");
        sb.append("desc: ").append(getDesc()).append(" ");
        sb.append("date: ").append(getDate()).append(" ");
        // Keeps at most the first 100 characters, so a 250-character description shows its first
        // 100. A 40-character one shows in full. "..." is appended in both cases, and a null
        // description makes this line throw.
        sb.append("description: ").append(getDescription().substring(0,Math.min(100,getDescription().length()))).append("...\n   ");
        sb.append("logo: ").append(getLogo()).append("\n   ");
        sb.append("small logo: ").append(getSmallLogo()).append("\n   ");
        sb.append("preview: ").append(getPreview()).append(" ");
        sb.append("smallPreview: ").append(getSmallPreview()).append(" ");
        sb.append("url: ").append(getUrl()).append(" ");
        sb.append("audio: ").append(getAudio()).append(" ");
        sb.append("streamRateKbs: ").append(getStreamRateKbs()).append(" ");
        return sb;
    }

}
