/*
 * Gson model of a warehouse-list reply with a type tag, a message and the warehouses, each of
 * which supplies the journals that getLocations flattens.
 */
package app.journal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.warehouse.TransferLine;

public class WarehouseResponse
{
    /**
     * Bound to the JSON key "$type", which cannot be a Java identifier, so it maps to a
     * differently named field.
     */
    @Expose
    @SerializedName("$type")
    private String type;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("warehouses")
    private List<TransferLine> warehouses;

    /**
     * Flattens every warehouse's locations into one list, keeping warehouse order. warehouses must
     * be non-null, or the loop throws.
     */
    public List<Journal> getLocations()
    {
        List<Journal> result = new ArrayList<>();

        for (TransferLine warehouse : warehouses) {
            result.addAll(warehouse.getLocations());
        }

        return result;
    }

    public String getMessage()
    {
        return message;
    }

    public List<TransferLine> getWarehouses()
    {
        return warehouses;
    }
}
