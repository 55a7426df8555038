/*
 * Top-level Gson model of a response: a "$type" string and the WelteLorResult under "result", with
 * null-safe equality and hashing over both fields.
 */
package weltelor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public final class WelteLorResponse {
    @Expose
    @SerializedName("$type")
    private String type;
    @Expose
    @SerializedName("result")
    private WelteLorResult result;

    public final WelteLorResult getResult() {
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof WelteLorResponse)) {
            return false;
        }
        WelteLorResponse other = (WelteLorResponse) o;
        if (!Objects.equals(this.type, other.type)) {
            return false;
        }

        return Objects.equals(this.result, other.result);
    }

    @Override
    public int hashCode() {
        // Example: with type and result both null the hash is 0 * 31 + 0 = 0; a non-null result
        // adds its own hashCode.
        int result1 = (type == null ? 0 : type.hashCode()) * 31;
        result1 = (result1 + (result == null ? 0 : result.hashCode()));

        return result1;
    }

    @Override
    public String toString() {
        return "WelteLorResponse(type=" + this.type + ", result=" + this.result + ")";
    }
}
