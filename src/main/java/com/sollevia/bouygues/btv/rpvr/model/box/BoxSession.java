/*
 * Gson model of a box session reply, with customer, module and name strings, a check block, and
 * single-value wrappers for service id, PVR and remote-PVR flags, network type and public gateway
 * IP. Most wrappers hold their text under the JSON key "$", so each is a small nested class.
 * recordHd derives HD recording support from the network wrapper by matching it against
 * HD_NETWORK. The set-top boxes come as a BoxList so that one box or an array of boxes can be read
 * when BoxListAdapter is registered for that type.
 */
package com.sollevia.bouygues.btv.rpvr.model.box;

import com.google.common.collect.ImmutableList;
import com.google.gson.annotations.SerializedName;
import com.sollevia.bouygues.btv.core.log.Logger;

import java.util.List;

public class BoxSession {

    /**
     * Network values that allow HD recording; the match in recordHd is exact and case-sensitive,
     * so "ftth" would not count.
     */
    public static final List<String> HD_NETWORK = ImmutableList.of("CABLE", "THD", "FTTH");

    private String customerId;
    private String module;
    private String name;
    private Check check;

    /**
     * The JSON key is "srv_id" rather than the field name.
     */
    @SerializedName("srv_id")
    private SrvId srvId;

    private IsPvrEnabled isPvrEnabled;
    private IsRPvrEnabled isRPvrEnabled;
    private Network network;
    private PublicGatewayIp publicGatewayIp;
    private SetTopBoxList setTopBoxList;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Check getCheck() {
        return check;
    }

    public void setCheck(Check check) {
        this.check = check;
    }

    public SrvId getSrvId() {
        return srvId;
    }

    public void setSrvId(SrvId srvId) {
        this.srvId = srvId;
    }

    public IsPvrEnabled getIsPvrEnabled() {
        return isPvrEnabled;
    }

    public void setIsPvrEnabled(IsPvrEnabled isPvrEnabled) {
        this.isPvrEnabled = isPvrEnabled;
    }

    public IsRPvrEnabled getIsRPvrEnabled() {
        return isRPvrEnabled;
    }

    public void setIsRPvrEnabled(IsRPvrEnabled isRPvrEnabled) {
        this.isRPvrEnabled = isRPvrEnabled;
    }

    public Network getNetwork() {
        return network;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public PublicGatewayIp getPublicGatewayIp() {
        return publicGatewayIp;
    }

    public void setPublicGatewayIp(PublicGatewayIp publicGatewayIp) {
        this.publicGatewayIp = publicGatewayIp;
    }

    public SetTopBoxList getSetTopBoxList() {
        return setTopBoxList;
    }

    public void setSetTopBoxList(SetTopBoxList setTopBoxList) {
        this.setTopBoxList = setTopBoxList;
    }

    /**
     * Returns true only when the network wrapper exists and its text is one of HD_NETWORK, e.g.
     * "FTTH" gives true and "ADSL" gives false. A missing network wrapper raises an exception
     * inside the try, which is logged and turns into false, so callers never see an exception from
     * this method.
     */
    public boolean recordHd() {
        boolean contains = false;
        try {
            contains = HD_NETWORK.contains(getNetwork().getNetwork());
        } catch (Exception e) {
            Logger.error(e);
        }
        return contains;
    }

    /**
     * Reads a JSON object of the form {"$": "..."}; the sibling wrapper classes below follow the
     * same shape.
     */
    public static class SrvId {
        @SerializedName("$")
        private String srvId;

        public String getSrvId() {
            return srvId;
        }

        public void setSrvId(String srvId) {
            this.srvId = srvId;
        }
    }

    public static class IsPvrEnabled {
        @SerializedName("$")
        private String isPvrEnabled;

        public String getIsPvrEnabled() {
            return isPvrEnabled;
        }

        public void setIsPvrEnabled(String isPvrEnabled) {
            this.isPvrEnabled = isPvrEnabled;
        }
    }

    public static class IsRPvrEnabled {
        @SerializedName("$")
        private String isRPvrEnabled;

        public String getIsRPvrEnabled() {
            return isRPvrEnabled;
        }

        public void setIsRPvrEnabled(String isRPvrEnabled) {
            this.isRPvrEnabled = isRPvrEnabled;
        }
    }

    public static class Network {
        @SerializedName("$")
        private String network;

        public String getNetwork() {
            return network;
        }

        public void setNetwork(String network) {
            this.network = network;
        }
    }

    public static class PublicGatewayIp {
        @SerializedName("$")
        private String publicGatewayIp;

        public String getPublicGatewayIp() {
            return publicGatewayIp;
        }

        public void setPublicGatewayIp(String publicGatewayIp) {
            this.publicGatewayIp = publicGatewayIp;
        }
    }

    /**
     * Holds the boxes under the JSON key "setTopBox", either one object or an array, depending on
     * how many boxes the reply lists.
     */
    public static class SetTopBoxList {
        private BoxList<SetTopBox> setTopBox;

        public BoxList<SetTopBox> getSetTopBox() {
            return setTopBox;
        }

        public void setSetTopBox(BoxList<SetTopBox> setTopBox) {
            this.setTopBox = setTopBox;
        }

        /**
         * One box: "id" and "model" are keys of the box object, and its display name is the text
         * under "$".
         */
        public static class SetTopBox {
            @SerializedName("id")
            private String ipId;

            private String model;

            @SerializedName("$")
            private String name;

            public String getIpId() {
                return ipId;
            }

            public void setIpId(String ipId) {
                this.ipId = ipId;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

}
