/*
 * Gson model of one journal kind's entry: a "$type" string and a nullable Integer count, with
 * null-safe equality and hashing.
 */
package weltelor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Objects;

import java.io.Serializable;

public final class WelteLorType implements Serializable {
    @Expose
    @SerializedName("$type")
    private String type;
    @Expose
    @SerializedName("count")
    private Integer count;

    public final Integer getCount() {
        return count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof WelteLorType)) {
            return false;
        }
        WelteLorType welteLorType = (WelteLorType) o;
        if (!Objects.equals(this.type, welteLorType.type)) {
            return false;
        }

        return Objects.equals(this.count, welteLorType.count);
    }

    @Override
    public int hashCode() {
        int result = (type == null ? 0 : type.hashCode()) * 31;
        // Integer.hashCode is the value itself, so with type null and count 5 the hash is 0 * 31 +
        // 5 = 5.
        result = (result + (count == null ? 0 : count.hashCode()));

        return result;
    }

    @Override
    public String toString() {
        return "WelteLorType(type=" + this.type + ", count=" + this.count + ")";
    }
}
