/*
 * Concrete product-quantity binding. mapBindings gathers five views, slots 1 to 4 by id and slot 0
 * as the root RelativeLayout, and the constructor casts them to the types
 * ProductQuantityBindingBase takes. With no variables, executeBindings only clears mDirtyFlags, so
 * the pending state just tracks the first rebind that invalidateAll requests.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.CustomButton;
import com.telvovex.recreatex.mstock.custom_views.CustomTextView;
import com.telvovex.recreatex.mstock.custom_views.ProductQuantityView;

public class ProductQuantityBindingImpl extends ProductQuantityBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final RelativeLayout root;
    /**
     * -1 until the constructor's invalidateAll sets it to 1, and zero after each executeBindings.
     */
    private long mDirtyFlags = -1L;
    static {
    	sIncludes = null;
    	sViewsWithIds = new SparseIntArray();
        // txt_title fills slot 1, which is passed as the last argument, tvMinus. btnPlus fills
        // slot 2, which is passed first.
        sViewsWithIds.put(R.id.txt_title, 1);
        sViewsWithIds.put(R.id.btnPlus, 2);
        sViewsWithIds.put(R.id.stockValue, 3);
        sViewsWithIds.put(R.id.productQuantityView, 4);
    }
    public ProductQuantityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots cover the ids at slots 1 to 4 plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProductQuantityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view at one of these ids with a different type fails its cast with ClassCastException.
        super(bindingComponent, root, 0
            , (CustomButton) bindings[2]
            , (ProductQuantityView) bindings[4]
            , (CustomTextView) bindings[3]
            , (CustomTextView) bindings[1]
            );
        this.root = (RelativeLayout) bindings[0] ;
        this.root.setTag(null);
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
        // Returns true for any id and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
