/*
 * Connects the views of a search screen to the fields of SearchViewBinding. The public constructor
 * has ViewDataBinding.mapBindings collect the layout's views into a 16-slot array, and the private
 * constructor casts each slot to the widget type its superclass takes. No variables are bound, so
 * mDirtyFlags only records whether the initial rebind has run: invalidateAll sets it and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.CustomAutoCompleteTextView;
import com.telvovex.recreatex.mstock.custom_views.CustomButton;
import com.telvovex.recreatex.mstock.custom_views.CustomEditText;
import com.telvovex.recreatex.mstock.custom_views.EmptyListView;

public class FragmentSearchBinding extends SearchViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 4 through 15 are filled this way,
     * and the constructor reads slots 0 to 3 directly.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    private final RelativeLayout root;
    private final LinearLayout container;
    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true before the
     * constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    static {
    	sIncludes = null;
    	sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 4);
        sViewsWithIds.put(R.id.spinner, 5);
        sViewsWithIds.put(R.id.atvProductText, 6);
        sViewsWithIds.put(R.id.edtProductBarcode, 7);
        sViewsWithIds.put(R.id.imgBarcode, 8);
        sViewsWithIds.put(R.id.statusLayout, 9);
        sViewsWithIds.put(R.id.scroll, 10);
        sViewsWithIds.put(R.id.list, 11);
        sViewsWithIds.put(R.id.empty, 12);
        sViewsWithIds.put(R.id.llButtonsHolder, 13);
        sViewsWithIds.put(R.id.btnComplete, 14);
        sViewsWithIds.put(R.id.child_container, 15);
    }
    public FragmentSearchBinding(DataBindingComponent bindingComponent, View root) {
        // 16 is the highest slot used, 15, plus one, so an id mapped above 15 would have no slot
        // in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange never reacting.
        // Each cast must match the widget type at that id in the layout, or a ClassCastException
        // is thrown here.
        super(bindingComponent, root, 0
            , (CustomAutoCompleteTextView) bindings[6]
            , (CustomButton) bindings[14]
            , (FrameLayout) bindings[15]
            , (CustomEditText) bindings[7]
            , (EmptyListView) bindings[12]
            , (AppCompatImageView) bindings[8]
            , (RecyclerView) bindings[11]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[4]
            , (ScrollView) bindings[10]
            , (AppCompatSpinner) bindings[5]
            );
        this.root = (RelativeLayout) bindings[0] ;
        this.root.setTag(null);
        this.container = (LinearLayout) bindings[1] ;
        this.container.setTag(null);
        // Slots 2 and 3 can be null, so each bind is guarded. TotalPriceBinder.bind throws
        // NullPointerException when the view in slot 3 has no child with id qty. The returned
        // binder objects are not kept.
        if (bindings[2] != null){
        	 RelativeTextBinding.bind((View) bindings[2]);
        }
        if (bindings[3] != null){
	        TotalPriceBinder.bind((View) bindings[3]);
        }
        setRootTag(root);
        // Requests the first rebind, which only clears the dirty flag because this binding has no
        // variables.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run once, and true again after each
            // invalidateAll.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
