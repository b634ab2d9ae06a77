/*
 * Serializable image entry with an id and an image URL; the id can be set but has no getter here.
 */
package model;

public class EnvImage implements java.io.Serializable {

    private String envId;
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setEnvId(String envId) {
        this.envId = envId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
