/*
 * Maps the app's layout resources to binding classes for the Android data binding runtime: a
 * static table turns each of thirteen layout resource ids into a local index 1–13, and
 * getDataBinder switches on that index, checks the root view's tag against the exact tag string
 * for that layout, and constructs the matching binding. getLayoutId goes the other way, from tag
 * string to resource id, and convertBrIdToString turns binding-variable ids into their names. Both
 * of those lookups live in nested holder classes, so their tables are filled on first use rather
 * than when this class loads.
 */
package com.telvovex.recreatex.mstock;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import app.databinding.CardFormDetailBinding;
import app.databinding.CoordinatorBinding;
import app.databinding.FragmentSearchBinding;
import app.databinding.ItemHeaderBindingImpl;
import app.databinding.ItemPriceBindingImpl;
import app.databinding.LinearListBinding;
import app.databinding.LinearRecyclerBinding;
import app.databinding.LinearSingleRecyclerBinding;
import app.databinding.LinearWebViewBinding;
import app.databinding.ProductQuantityBindingImpl;
import app.databinding.RadioButtonBindingImpl;
import app.databinding.RadioItemBindingImpl;
import app.databinding.RelativeListBinding;

/**
 * Holds no instance state; the static tables are written only in static initializers and are only
 * read after that.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indexes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 must
     * stay free to mean the layout is not handled here.
     */
    private static final int LAYOUT_ACTIVITYJOURNAL = 1;

    private static final int LAYOUT_DIALOGSHOWREASONS = 2;

    private static final int LAYOUT_FRAGMENTCREATEINVENTORYJOURNAL = 3;

    private static final int LAYOUT_FRAGMENTHELP = 4;

    private static final int LAYOUT_FRAGMENTHOME = 5;

    private static final int LAYOUT_FRAGMENTPENDINGARTICLES = 6;

    private static final int LAYOUT_FRAGMENTSCANNING = 7;

    private static final int LAYOUT_ITEMJOURNALTYPE = 8;

    private static final int LAYOUT_ITEMSCANNINGLINE = 9;

    private static final int LAYOUT_ITEMSELECTLOCATION = 10;

    private static final int LAYOUT_ITEMSELECTWAREHOUSE = 11;

    private static final int LAYOUT_ITEMSIMPLESINGLECHOICEDIALOG = 12;

    private static final int LAYOUT_LOCATIONBOTTOMSHEET = 13;

    /**
     * Sized for the thirteen entries put in the static block; keys are R.layout ids and values are
     * the LAYOUT_ constants above.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(13);

    static {
        // Each layout id must map to a distinct constant that has a matching case in
        // getDataBinder; a layout added here without a case falls through the switch and yields
        // null.
        layoutIds.put(R.layout.activity_journal, LAYOUT_ACTIVITYJOURNAL);
        layoutIds.put(R.layout.dialog_show_reasons, LAYOUT_DIALOGSHOWREASONS);
        layoutIds.put(R.layout.fragment_create_inventory_journal, LAYOUT_FRAGMENTCREATEINVENTORYJOURNAL);
        layoutIds.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
        layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        layoutIds.put(R.layout.fragment_pending_articles, LAYOUT_FRAGMENTPENDINGARTICLES);
        layoutIds.put(R.layout.fragment_scanning, LAYOUT_FRAGMENTSCANNING);
        layoutIds.put(R.layout.item_journal_type, LAYOUT_ITEMJOURNALTYPE);
        layoutIds.put(R.layout.item_scanning_line, LAYOUT_ITEMSCANNINGLINE);
        layoutIds.put(R.layout.item_select_location, LAYOUT_ITEMSELECTLOCATION);
        layoutIds.put(R.layout.item_select_warehouse, LAYOUT_ITEMSELECTWAREHOUSE);
        layoutIds.put(R.layout.item_simple_single_choice_dialog, LAYOUT_ITEMSIMPLESINGLECHOICEDIALOG);
        layoutIds.put(R.layout.location_bottomsheet, LAYOUT_LOCATIONBOTTOMSHEET);
    }

    /**
     * For example, layoutId R.layout.fragment_help gives index 4, the view's tag must equal
     * "layout/fragment_help_0", and a LinearWebViewBinding over that view is returned; an id not
     * in layoutIds gives 0, and the method returns null without looking at the view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is checked only for handled layouts, so a tagless view with an unknown
            // layout id still gets null instead of an exception.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string, compared with equals, so a tag from
            // another resource folder, such as a landscape variant, is rejected with
            // IllegalArgumentException even though the layout id matched.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYJOURNAL: {
                    if("layout/activity_journal_0".equals(tag)) {
                        return new CoordinatorBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_journal is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSHOWREASONS: {
                    if("layout/dialog_show_reasons_0".equals(tag)) {
                        return new LinearRecyclerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_show_reasons is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCREATEINVENTORYJOURNAL: {
                    if("layout/fragment_create_inventory_journal_0".equals(tag)) {
                        return new CardFormDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_inventory_journal is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHELP: {
                    if("layout/fragment_help_0".equals(tag)) {
                        return new LinearWebViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOME: {
                    if("layout/fragment_home_0".equals(tag)) {
                        return new LinearListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPENDINGARTICLES: {
                    if("layout/fragment_pending_articles_0".equals(tag)) {
                        return new LinearSingleRecyclerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pending_articles is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSCANNING: {
                    if("layout/fragment_scanning_0".equals(tag)) {
                        return new FragmentSearchBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_scanning is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMJOURNALTYPE: {
                    if("layout/item_journal_type_0".equals(tag)) {
                        return new ItemHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_journal_type is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSCANNINGLINE: {
                    if("layout/item_scanning_line_0".equals(tag)) {
                        return new ProductQuantityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_scanning_line is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSELECTLOCATION: {
                    if("layout/item_select_location_0".equals(tag)) {
                        return new ItemPriceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_select_location is invalid. Received: " + tag);
                }
                // This layout's accepted tag carries the layout-v21 folder prefix rather than
                // layout, and it must stay identical to the key for item_select_warehouse in
                // InnerLayoutIdLookup.
                case  LAYOUT_ITEMSELECTWAREHOUSE: {
                    if("layout-v21/item_select_warehouse_0".equals(tag)) {
                        return new RadioItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_select_warehouse is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSIMPLESINGLECHOICEDIALOG: {
                    if("layout/item_simple_single_choice_dialog_0".equals(tag)) {
                        return new RadioButtonBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_simple_single_choice_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_LOCATIONBOTTOMSHEET: {
                    if("layout/location_bottomsheet_0".equals(tag)) {
                        return new RelativeListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for location_bottomsheet is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not in layoutIds; every handled index either returns a
        // binding or throws.
        return null;
    }

    /**
     * Only the first view's tag is checked, and only for handled layouts; every path then returns
     * null, including for a null or empty array.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Inverse of the tag checks in getDataBinder: a tag such as "layout/fragment_home_0" yields
     * R.layout.fragment_home, while null or an unlisted tag yields 0, the same no-layout value
     * that layoutIds uses.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing a null Integer would throw, so the missing-key case is mapped to 0 first.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the name registered for a binding-variable id, or null from SparseArray.get when the
     * id is not one of the two entries.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Holder class: by Java's class initialization rules, its table is built only when
     * convertBrIdToString first reads sKeys.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.item, "item");
        }
    }

    /**
     * Keys are the same tag strings that getDataBinder accepts; a tag changed in one place but not
     * the other makes getLayoutId and getDataBinder disagree about that layout.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

        static {
            sKeys.put("layout/activity_journal_0", R.layout.activity_journal);
            sKeys.put("layout/dialog_show_reasons_0", R.layout.dialog_show_reasons);
            sKeys.put("layout/fragment_create_inventory_journal_0", R.layout.fragment_create_inventory_journal);
            sKeys.put("layout/fragment_help_0", R.layout.fragment_help);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_pending_articles_0", R.layout.fragment_pending_articles);
            sKeys.put("layout/fragment_scanning_0", R.layout.fragment_scanning);
            sKeys.put("layout/item_journal_type_0", R.layout.item_journal_type);
            sKeys.put("layout/item_scanning_line_0", R.layout.item_scanning_line);
            sKeys.put("layout/item_select_location_0", R.layout.item_select_location);
            sKeys.put("layout-v21/item_select_warehouse_0", R.layout.item_select_warehouse);
            sKeys.put("layout/item_simple_single_choice_dialog_0", R.layout.item_simple_single_choice_dialog);
            sKeys.put("layout/location_bottomsheet_0", R.layout.location_bottomsheet);
        }
    }
}
