/*
 * Writes a TransferLine's name into the radio button. The card is the root in slot 0 and the
 * button is slot 1, with no id table. setItem stores the line and sets dirty bit 0, while
 * invalidateAll sets bit 1. executeBindings copies and clears the flags under the lock, then sets
 * the text if either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvovex.recreatex.mstock.BR;
import com.telvovex.recreatex.mstock.custom_views.CustomRadioButton;

import app.warehouse.TransferLine;

public class RadioItemBindingImpl extends RadioItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set at first. The constructor's invalidateAll replaces this with 2.
     */
    private long mDirtyFlags = -1L;
    static {
    	sIncludes = null;
    	sViewsWithIds = null;
    }
    public RadioItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 for the card and 1 for the radio button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RadioItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (CustomRadioButton) bindings[1]
            );
        this.card.setTag(null);
        this.radio.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setItem that arrives during this pass set
            // its bit again and get its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name=null;
        TransferLine item = this.item;
        // bit 0: item changed, bit 1: full rebind
        long itemDirty = dirtyFlags & 0x3L;
        if (itemDirty != 0) {
        	// A null item leaves name null, so the button is given null text.
        	if (item != null) {
                name = item.getName();
            }
            	}
        if (itemDirty != 0) {
            this.radio.setText(name);
        }
    }

	        @Override
	        public void setItem(TransferLine item) {
	            // Stored before the bit is set, so the following rebind reads this line.
	            this.item = item;
	            synchronized(this) {
	                mDirtyFlags |= 0x1L;
	            }
	            notifyPropertyChanged(BR.item);
	            super.requestRebind();
	        }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with bit 1, which the 0x3 mask treats the same as bit 0.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is handled, and its value must be a TransferLine or null or the cast
        // throws. Any other id returns false.
        if (BR.item == variableId) {
            setItem((TransferLine) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
