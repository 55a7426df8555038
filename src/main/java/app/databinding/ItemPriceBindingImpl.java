/*
 * Shows a Journal's article stock count in the price text view. setItem stores the journal and
 * sets dirty bit 0, while invalidateAll sets bit 1. executeBindings, run on rebind, copies and
 * clears the flags under the lock, then writes the text when either bit is set. The name view is
 * only located, never written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.journal.Journal;

import com.telvovex.recreatex.mstock.BR;
import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.CustomTextView;

public class ItemPriceBindingImpl extends ItemPriceBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout root;
    /**
     * -1 sets both bits, so hasPendingBindings is true at once. The constructor's invalidateAll
     * then makes it 2.
     */
    private long mDirtyFlags = -1L;
    static {
    	sIncludes = null;
    	sViewsWithIds = new SparseIntArray();
        // Only the name view is found by id. Slot 1, the price view, and slot 0, the root, are
        // read without an entry here.
        sViewsWithIds.put(R.id.name, 2);
    }
    public ItemPriceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[1]
            );
        this.root = (ConstraintLayout) bindings[0] ;
        this.root.setTag(null);
        this.price.setTag(null);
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
            // Copying and clearing under the lock means a setItem arriving during the view update
            // sets a fresh bit and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String price=null;
        // Stays 0 when item is null, so a missing journal shows "0".
        int articleStockCount=0;
        Journal item = this.item;
        // bit 0: item changed, bit 1: full rebind
        long itemDirty = dirtyFlags & 0x3L;
        if (itemDirty != 0) {
        	if (item != null) {
                articleStockCount = item.getArticleStockCount();
            }
            price = String.valueOf( articleStockCount );
        }
        if (itemDirty != 0) {
            this.price.setText(price);
        }
    }

	        @Override
	        public void setItem(Journal item) {
	            // The item is assigned before the bit is set, so an executeBindings that sees the
	            // bit reads the new value.
	            this.item = item;
	            synchronized(this) {
	                mDirtyFlags |= 0x1L;
	            }
	            // Notifies listeners registered for BR.item, then requests the rebind that runs
	            // executeBindings.
	            notifyPropertyChanged(BR.item);
	            super.requestRebind();
	        }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which drops a pending bit 0. Both bits lead to the same
            // full update under mask 0x3.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is handled, and its value is cast to Journal, so a value of another type
        // throws ClassCastException. Any other id returns false.
        if (BR.item == variableId) {
            setItem((Journal) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
