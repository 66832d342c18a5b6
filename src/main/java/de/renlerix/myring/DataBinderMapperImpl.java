/*
 * Resolves the seven data-binding layouts of the app to their binding classes. getDataBinder turns
 * a platform layout id into a local number 1 to 7 through INTERNAL_LAYOUT_ID_LOOKUP, checks the
 * root view's tag and builds the matching binding. getLayoutId goes the other way, from a tag
 * string to a layout id, and convertBrIdToString turns the BR numbers back into variable names.
 * collectDependencies adds the library's base adapter mapper so its layouts can be resolved as
 * well. All lookup tables are static and are filled once, when their class is first loaded.
 */
package de.renlerix.myring;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.renlerix.myring.databinding.BottomsheetOverviewBindingImpl;
import de.renlerix.myring.databinding.DiaryFragmentBindingImpl;
import de.renlerix.myring.databinding.DiaryHeaderItemViewBindingImpl;
import de.renlerix.myring.databinding.DiaryItemViewBindingImpl;
import de.renlerix.myring.databinding.FragmentInAppBindingImpl;
import de.renlerix.myring.databinding.FragmentInstructionRingBindingImpl;
import de.renlerix.myring.databinding.FragmentOverviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout ids and view tags to binding classes. The LAYOUT_ constants, the lookup table and
 * the switch cases must all use the same numbers 1 to 7.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_BOTTOMSHEETOVERVIEW = 1;
    private static final int LAYOUT_DIARYFRAGMENT = 2;
    private static final int LAYOUT_DIARYHEADERITEMVIEW = 3;
    private static final int LAYOUT_DIARYITEMVIEW = 4;
    private static final int LAYOUT_FRAGMENTINAPP = 5;
    private static final int LAYOUT_FRAGMENTOVERVIEW = 6;
    private static final int LAYOUT_FRAGMENTINSTRUCTIONRING = 7;
    /**
     * Keys are R.layout ids and values are local numbers; SparseIntArray.get gives 0 for a missing
     * key, which the callers treat as not ours.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_overview, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diary_fragment, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diary_header_item_view, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diary_item_view, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_app, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_overview, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instruction_ring, 7);
    }

    /**
     * Kept in its own nested class, so this map is only built the first time getLayoutId reads it.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys are the tags placed on layout root views, each ending in _0, and values are the
         * R.layout ids they belong to.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(7);

        static {
            sKeys.put("layout/bottomsheet_overview_0", R.layout.bottomsheet_overview);
            sKeys.put("layout/diary_fragment_0", R.layout.diary_fragment);
            sKeys.put("layout/diary_header_item_view_0", R.layout.diary_header_item_view);
            sKeys.put("layout/diary_item_view_0", R.layout.diary_item_view);
            sKeys.put("layout/fragment_in_app_0", R.layout.fragment_in_app);
            sKeys.put("layout/fragment_overview_0", R.layout.fragment_overview);
            sKeys.put("layout/fragment_instruction_ring_0", R.layout.fragment_instruction_ring);
        }
    }

    /**
     * Returns one extra mapper so that bindings from the databinding library's base adapters are
     * also resolved.
     */
    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id not in the table reads as 0, so the method returns null and leaves the view
        // to another mapper.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The layout is known at this point, so a root view without a tag is an error and throws
        // rather than returning null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only its own tag; for example, local number 4 with tag
        // "layout/diary_item_view_0" builds DiaryItemViewBindingImpl, and any other tag throws
        // IllegalArgumentException naming the layout.
        switch (localizedLayoutId) {
            case 1:
                if ("layout/bottomsheet_overview_0".equals(tag)) {
                    return new BottomsheetOverviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bottomsheet_overview is invalid. Received: " + tag);
            case 2:
                if ("layout/diary_fragment_0".equals(tag)) {
                    return new DiaryFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for diary_fragment is invalid. Received: " + tag);
            case 3:
                if ("layout/diary_header_item_view_0".equals(tag)) {
                    return new DiaryHeaderItemViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for diary_header_item_view is invalid. Received: " + tag);
            case 4:
                if ("layout/diary_item_view_0".equals(tag)) {
                    return new DiaryItemViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for diary_item_view is invalid. Received: " + tag);
            case 5:
                if ("layout/fragment_in_app_0".equals(tag)) {
                    return new FragmentInAppBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_in_app is invalid. Received: " + tag);
            case 6:
                if ("layout/fragment_overview_0".equals(tag)) {
                    return new FragmentOverviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_overview is invalid. Received: " + tag);
            case 7:
                if ("layout/fragment_instruction_ring_0".equals(tag)) {
                    return new FragmentInstructionRingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_instruction_ring is invalid. Received: " + tag);
            // Only reached if the lookup table held a number outside 1 to 7.
            default:
                return null;
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This overload never builds a binding: it returns null for a null or empty array, an
        // unknown layout, or a tagged first view, and throws when a known layout's first view has
        // no tag.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null or unknown tag gives 0, the same value the lookup uses for no layout.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than 0 to 3.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * The numbers here must match the constants in BR.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys;

        static {
            SparseArray<String> sKeys2 = new SparseArray<>(4);
            // Both names point to the same array, so the puts on either one fill the published
            // table.
            sKeys = sKeys2;
            sKeys2.put(0, "_all");
            sKeys.put(1, "diaryObject");
            sKeys.put(2, "headerItem");
            sKeys.put(3, "viewModel");
        }
    }
}
