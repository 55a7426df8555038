/*
 * Gson criteria holding an id and a numeric reason type, sent as ID and ReasonType.
 */
package app.model;

import app.stock.model.ModuleType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReasonTypeCriteria implements ArticleSearchCriteria {
    @SerializedName(value = "ID")
    @Expose
    private String id;

    @SerializedName(value = "ReasonType")
    @Expose
    private int reasonType;

    /**
     * Uses none of this instance's fields: it returns a new object with reasonType set to
     * ITEM_JOURNAL's code and id left null.
     */
    public ArticleSearchCriteria createItemJournal(){
        ReasonTypeCriteria reasonTypeCriteria = new ReasonTypeCriteria();
        reasonTypeCriteria.setReasonType(ModuleType.ITEM_JOURNAL.getCode());
        return  reasonTypeCriteria;
    }

    public void setReasonType(int reasonType) {
        this.reasonType = reasonType;
    }
}
