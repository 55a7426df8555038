/*
 * Concrete header-row binding. mapBindings collects five views into slots 0 to 4; the constructor
 * passes slots 1 to 4 to ItemHeaderBinding's fields and keeps slot 0 as the root. It holds no
 * variables, so mDirtyFlags only tracks whether the initial rebind requested by invalidateAll has
 * been executed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.CustomTextView;

public class ItemHeaderBindingImpl extends ItemHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final LinearLayout root;
    /**
     * -1 makes hasPendingBindings true until the constructor sets 1, and then until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    static {
    	sIncludes = null;
    	sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 come from these ids. Slot 0 is read as the root LinearLayout.
        sViewsWithIds.put(R.id.itemContainer, 1);
        sViewsWithIds.put(R.id.navIcon, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.journalTitle, 4);
    }
    public ItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view with id journalTitle (slot 4) becomes the title field, and the view with id
        // subtitle (slot 3) becomes the subtitle field, following ItemHeaderBinding's parameter
        // order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (CustomTextView) bindings[4]
            , (CustomTextView) bindings[3]
            );
        this.root = (LinearLayout) bindings[0] ;
        this.root.setTag(null);
        setRootTag(root);
        // Called last, so the rebind is requested only after every field is assigned.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
