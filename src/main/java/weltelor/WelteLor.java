/*
 * Gson model of a journals summary: a "$type" string plus one WelteLorType count for each of
 * purchase, inventory, transfer, recount and mutation journals. The JSON keys come from
 * @SerializedName, and @Expose marks every field for a Gson instance that excludes unexposed
 * fields. Equality and hashing are null-safe over all six fields. It is Serializable, and so is
 * WelteLorType, which its fields hold.
 */
package weltelor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Objects;

import java.io.Serializable;

public final class WelteLor implements Serializable {
    @Expose
    @SerializedName("$type")
    private String type;
    @Expose
    @SerializedName("purchaseWelteLor")
    private WelteLorType purchaseWelteLor;
    @Expose
    @SerializedName("inventoryWelteLor")
    private WelteLorType inventoryWelteLor;
    @Expose
    @SerializedName("transferWelteLor")
    private WelteLorType transferWelteLor;
    /**
     * No getter reads this field; it takes part only in equals, hashCode and toString.
     */
    @Expose
    @SerializedName("recountWelteLor")
    private WelteLorType recountWelteLor;
    @Expose
    @SerializedName("mutationWelteLor")
    private WelteLorType mutationWelteLor;

    public final WelteLorType getInventoryWelteLor() {
        return inventoryWelteLor;
    }

    public final WelteLorType getMutationWelteLor() {
        return mutationWelteLor;
    }

    public final WelteLorType getPurchaseWelteLor() {
        return purchaseWelteLor;
    }

    public final WelteLorType getTransferWelteLor() {
        return transferWelteLor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof WelteLor)) {
            return false;
        }
        WelteLor other = (WelteLor) o;
        // Objects.equals treats two null fields as equal, so two instances with the same missing
        // entries still compare equal.
        if (!Objects.equals(this.type, other.type)) {
            return false;
        }
        if (!Objects.equals(this.purchaseWelteLor, other.purchaseWelteLor)) {
            return false;
        }
        if (!Objects.equals(this.inventoryWelteLor, other.inventoryWelteLor)) {
            return false;
        }
        if (!Objects.equals(this.transferWelteLor, other.transferWelteLor)) {
            return false;
        }
        if (!Objects.equals(this.recountWelteLor, other.recountWelteLor)) {
            return false;
        }

        return Objects.equals(this.mutationWelteLor, other.mutationWelteLor);
    }

    @Override
    public int hashCode() {
        // Null fields count as 0. The value is multiplied by 31 after each field except the last,
        // so an instance with every field null hashes to 0.
        int result = (type == null ? 0 : type.hashCode()) * 31;
        result = (result + (purchaseWelteLor == null ? 0 : purchaseWelteLor.hashCode())) * 31;
        result = (result + (inventoryWelteLor == null ? 0 : inventoryWelteLor.hashCode())) * 31;
        result = (result + (transferWelteLor == null ? 0 : transferWelteLor.hashCode())) * 31;
        result = (result + (recountWelteLor == null ? 0 : recountWelteLor.hashCode())) * 31;
        result = (result + (mutationWelteLor == null ? 0 : mutationWelteLor.hashCode()));

        return result;
    }

    @Override
    public String toString() {
        // The labels carry a "Type" suffix that the field names do not have.
        return "WelteLor(type=" + this.type + ", purchaseWelteLorType=" + this.purchaseWelteLor + ", inventoryWelteLorType=" + this.inventoryWelteLor + ", transferWelteLorType=" + this.transferWelteLor + ", recountWelteLorType=" + this.recountWelteLor + ", mutationWelteLorType=" + this.mutationWelteLor + ")";
    }
}
