/*
 * Gson model of the "result" object, holding a "$type" string and the WelteLor found under
 * "journalsSummary". Equality and hashing are null-safe over both fields.
 */
package weltelor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public final class WelteLorResult {
    @Expose
    @SerializedName("$type")
    private String type;
    @Expose
    @SerializedName("journalsSummary")
    private WelteLor journalsSummary;

    public final WelteLor getJournalsSummary() {
        return journalsSummary;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof WelteLorResult)) {

            return false;
        }
        WelteLorResult other = (WelteLorResult) o;
        if (!Objects.equals(this.type, other.type)) {
            return false;
        }

        return Objects.equals(this.journalsSummary, other.journalsSummary);
    }

    @Override
    public int hashCode() {
        // The type hash is multiplied by 31 and the summary's hash is added; a missing field
        // contributes 0.
        int result = (type == null ? 0 : type.hashCode()) * 31;
        result = (result + (journalsSummary == null ? 0 : journalsSummary.hashCode()));

        return result;
    }

    @Override
    public String toString() {
        // journalsSummary is printed under the label welteLor.
        return "WelteLorResult(type=" + this.type + ", welteLor=" + this.journalsSummary + ")";
    }
}
