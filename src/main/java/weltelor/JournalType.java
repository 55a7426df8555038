/*
 * Immutable value object carrying one journal type's display data: background and icon integers,
 * label text, the Journal.JournalType and a count. Equality, hashing and the text form are all
 * built from these five fields.
 */
package weltelor;

import com.telvovex.recreatex.mstock.journal.model.Journal;
import java.util.Objects;

public final class JournalType {
    private final int background;
    private final int icon;
    private final String typeText;
    private final Journal.JournalType type;
    private final int count;

    public JournalType(int background, int icon, String typeText, Journal.JournalType type, int count) {
        // Nulls are rejected here so that hashCode can call typeText.hashCode() and
        // type.hashCode() without a null check.
        Objects.requireNonNull(typeText, "typeText");
        Objects.requireNonNull(type, "type");

        this.background = background;
        this.icon = icon;
        this.typeText = typeText;
        this.type = type;
        this.count = count;
    }

    public final int getBackground() {
        return background;
    }

    public final int getCount() {
        return count;
    }

    public final int getIcon() {
        return icon;
    }

    public final Journal.JournalType getType() {
        return type;
    }

    public final String getTypeText() {
        return typeText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof JournalType)) {
            return false;
        }
        JournalType other = (JournalType) o;
        if (this.background != other.background) {
            return false;
        }
        if (this.icon != other.icon) {
            return false;
        }
        if (!Objects.equals(this.typeText, other.typeText)) {
            return false;
        }
        // type is compared by reference, not with equals.
        if (this.type != other.type) {
            return false;
        }
        return this.count == other.count;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field. With background 1
        // and icon 2 the value is 31 * 1 + 2 = 33 before typeText is mixed in. Integer overflow
        // simply wraps.
        int result = background;
        result = 31 * result + icon;
        result = 31 * result + typeText.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + count;

        return result;
    }

    @Override
    public String toString() {
        return "JournalType(background=" + this.background + ", icon=" + this.icon + ", typeText=" + this.typeText + ", type=" + this.type + ", count=" + this.count + ")";
    }
}
