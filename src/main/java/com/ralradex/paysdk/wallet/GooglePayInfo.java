/*
 * Holds one order's data and converts it between two forms: a Parcel, for handing it to a service,
 * and a JSONObject, for keeping it in preferences. Callers build it with the constructor and chain
 * the setters. The Google order id and purchase token are set last, once Play reports the
 * purchase. writeToParcel and CREATOR must list the fields in the same order, and toJson and
 * fromJson must use the same keys, so a new field means changing all four.
 */
package com.ralradex.paysdk.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralradex.common.helper.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Google Wallet order: the game's order and role, the Play product, and once bought the
 * Google order id and purchase token. Travels to GooglePayService as a parcel and is kept by
 * GooglePayStore as JSON until delivered.
 */
public class GooglePayInfo implements Parcelable {

    private String token;
    private String productId;
    private String cpOrderId;
    private int price;
    private String walletPackageName;
    private String uid;
    private String serverId;
    private String serverName;
    private String roleName;
    private int roleLevel;
    /**
     * Stored as an int (1 or 0) in the parcel and as a JSON boolean; a missing JSON value reads
     * back as false.
     */
    private boolean priceFixed;
    private String ext;
    private String productName;
    /**
     * These two stay null until the purchase is made; both go into the JSON, so an order kept by
     * GooglePayStore keeps them too.
     */
    private String gwOrderId;
    private String gwResultToken;

    /**
     * Sets the five fields every order starts with; the rest stay null, 0 or false until a setter,
     * fromJson or the parcel fills them.
     */
    public GooglePayInfo(String token, String productId, String cpOrderId, int price, String productDesc, String walletPackageName) {
        this.token = token;
        this.productId = productId;
        this.cpOrderId = cpOrderId;
        this.price = price;
        this.walletPackageName = walletPackageName;
    }

    /**
     * Each setter returns this, so an order can be built in one chained expression.
     */
    public GooglePayInfo setAccountUid(String uid) {
        this.uid = uid;
        return this;
    }

    public GooglePayInfo setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public GooglePayInfo setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public GooglePayInfo setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public GooglePayInfo setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public GooglePayInfo setPriceFixed(boolean priceFixed) {
        this.priceFixed = priceFixed;
        return this;
    }

    public GooglePayInfo setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public GooglePayInfo setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    /**
     * The only constructor field a setter can change afterwards; changing it also changes which
     * stored order GooglePayStore.save replaces, since the store matches orders by this id.
     */
    public GooglePayInfo setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
        return this;
    }

    /**
     * The Google order id of the purchase, sent as gw_order_id.
     */
    public GooglePayInfo setPurchaseOrderId(String gwOrderId) {
        this.gwOrderId = gwOrderId;
        return this;
    }

    /**
     * The purchase token, sent as gw_result_token.
     */
    public GooglePayInfo setPurchaseToken(String gwResultToken) {
        this.gwResultToken = gwResultToken;
        return this;
    }

    public String getToken() {
        return token;
    }

    public String getProductId() {
        return productId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public int getPrice() {
        return price;
    }

    public String getWalletPackageName() {
        return walletPackageName;
    }

    public String getUid() {
        return uid;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public boolean isPriceFixed() {
        return priceFixed;
    }

    public String getExt() {
        return ext;
    }

    public String getProductName() {
        return productName;
    }

    /** The order names its product by productId; no item id is given. */
    public String getItemId() {
        return null;
    }

    public String getGwOrderId() {
        return gwOrderId;
    }

    public String getGwResultToken() {
        return gwResultToken;
    }

    /**
     * Writes every field under its own name. Android's org.json drops the key when put gets a null
     * value, so null fields are simply absent. The ints and the boolean are always written.
     */
    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("token", token);
        json.put("productId", productId);
        json.put("cpOrderId", cpOrderId);
        json.put("price", price);
        json.put("walletPackageName", walletPackageName);
        json.put("uid", uid);
        json.put("serverId", serverId);
        json.put("serverName", serverName);
        json.put("roleName", roleName);
        json.put("roleLevel", roleLevel);
        json.put("priceFixed", priceFixed);
        json.put("ext", ext);
        json.put("productName", productName);
        json.put("gwOrderId", gwOrderId);
        json.put("gwResultToken", gwResultToken);
        return json;
    }

    static GooglePayInfo fromJson(JSONObject json) {
        // Reads the keys toJson writes. A missing price or roleLevel comes back as 0 and a missing
        // priceFixed as false, through org.json's optInt and optBoolean defaults. The JSON carries
        // no description, so null fills that slot.
        GooglePayInfo info = new GooglePayInfo(JsonUtil.optString(json, "token", null), JsonUtil.optString(json, "productId", null), JsonUtil.optString(json, "cpOrderId", null),
                json.optInt("price"), null, JsonUtil.optString(json, "walletPackageName", null));
        info.uid = JsonUtil.optString(json, "uid", null);
        info.serverId = JsonUtil.optString(json, "serverId", null);
        info.serverName = JsonUtil.optString(json, "serverName", null);
        info.roleName = JsonUtil.optString(json, "roleName", null);
        info.roleLevel = json.optInt("roleLevel");
        info.priceFixed = json.optBoolean("priceFixed");
        info.ext = JsonUtil.optString(json, "ext", null);
        info.productName = JsonUtil.optString(json, "productName", null);
        info.gwOrderId = JsonUtil.optString(json, "gwOrderId", null);
        info.gwResultToken = JsonUtil.optString(json, "gwResultToken", null);
        return info;
    }

    /**
     * 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Strings and ints are read back by position, not by name, so the order here must match
        // createFromParcel exactly.
        out.writeString(token);
        out.writeString(productId);
        out.writeString(cpOrderId);
        out.writeInt(price);
        out.writeString(walletPackageName);
        out.writeString(uid);
        out.writeString(serverId);
        out.writeString(serverName);
        out.writeString(roleName);
        out.writeInt(roleLevel);
        out.writeInt(priceFixed ? 1 : 0);
        out.writeString(ext);
        out.writeString(productName);
        out.writeString(gwOrderId);
        out.writeString(gwResultToken);
    }

    public static final Parcelable.Creator<GooglePayInfo> CREATOR = new Parcelable.Creator<GooglePayInfo>() {
        @Override
        public GooglePayInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads take token, productId,
            // cpOrderId, price and walletPackageName in the order writeToParcel wrote them; the
            // null fills the description slot, which is never parcelled.
            GooglePayInfo info = new GooglePayInfo(in.readString(), in.readString(), in.readString(), in.readInt(), null, in.readString());
            info.uid = in.readString();
            info.serverId = in.readString();
            info.serverName = in.readString();
            info.roleName = in.readString();
            info.roleLevel = in.readInt();
            info.priceFixed = in.readInt() != 0;
            info.ext = in.readString();
            info.productName = in.readString();
            info.gwOrderId = in.readString();
            info.gwResultToken = in.readString();
            return info;
        }

        @Override
        public GooglePayInfo[] newArray(int size) {
            // Required by Parcelable for typed arrays; every slot starts null.
            return new GooglePayInfo[size];
        }
    };
}
