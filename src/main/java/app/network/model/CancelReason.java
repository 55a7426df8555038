/*
 * Gson model of one cancel reason; only @Expose fields take part when Gson is built to require
 * that annotation.
 */
package app.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelReason {
    @Expose
    @SerializedName("$type")
    private String type;
    @Expose
    @SerializedName("cancelCostAmount")
    private Integer cancelCostAmount;
    @Expose
    @SerializedName("cancelCostSensitive")
    private Boolean cancelCostSensitive;
    @Expose
    @SerializedName("reasonType")
    private Integer reasonType;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        // Formats as the code, a dash and the name: code "C1" with name "Damaged" gives "C1 -
        // Damaged".
        return code.concat(" - ").concat(name);
    }
}
