/*
 * Provides a dropdown text field that works with an enclosing TextInputLayout, found by walking up
 * the parent chain. The constructor reads one style attribute that can switch off key input, then
 * builds listPopup and hands it the current adapter; setAdapter repeats that hand-off so both stay
 * on the same adapter. While touch exploration is on, showDropDown shows listPopup instead of the
 * superclass dropdown. Under an AT_MOST width spec, onMeasure widens the field to fit its widest
 * nearby item plus the end icon, and getHint and onAttachedToWindow route hint handling through
 * the enclosing layout.
 */
package app.ui.textfield.endicon;

import a.b.h.k0;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Filterable;
import android.widget.ListAdapter;

import com.torlarex.agecalculator.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

public class MaterialAutoComplete extends a.b.h.d {
    public final k0 listPopup;
    /**
     * Looked up once in the constructor and may be null, which showDropDown checks before asking
     * about touch exploration.
     */
    public final AccessibilityManager accessibilityManager;
    /**
     * Scratch rect reused by onMeasure to receive the popup background's padding, so no Rect is
     * allocated per measure pass.
     */
    public final Rect paddingRect = new Rect();

    public MaterialAutoComplete(Context context, AttributeSet attributeSet) {
        super(b.c.b.b.a0.a.a_2.a(context, attributeSet,R.attr.autoCompleteTextViewStyle, 0), attributeSet, R.attr.autoCompleteTextViewStyle);

        Context context2 = getContext();
        TypedArray obtainStyle2 = b.c.b.b.q.o.d(context2, attributeSet, b.c.b.b.b_2.o, R.attr.autoCompleteTextViewStyle, R.style.Widget_AppCompat_AutoCompleteTextView);

        // Key input is removed only when attribute index 0 is present and reads as 0; an absent
        // attribute leaves the field editable.
        if (obtainStyle2.hasValue(0) && obtainStyle2.getInt(0, 0) == 0) {
            setKeyListener(null);
        }

        this.accessibilityManager = (AccessibilityManager) context2.getSystemService(Context.ACCESSIBILITY_SERVICE);

        this.listPopup = new k0(context2, null, R.attr.listPopupWindowStyle, 0);
        this.listPopup.r(true);
        this.listPopup.q = this;
        this.listPopup.A.setInputMethodMode(2);
        this.listPopup.o(getAdapter());

        this.listPopup.r = new PopupItemListener(this);

        obtainStyle2.recycle();
    }

    public static void applySelection(MaterialAutoComplete view, Object obj) {
        view.setText(view.convertSelectionToString(obj), false);
    }

    public final TextInputLayout findTextInputLayout() {
        // Checks ancestors nearest first and returns the first TextInputLayout, or null once the
        // root is passed without finding one.
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
        }
        return null;
    }

    public CharSequence getHint() {
        TextInputLayout findTextInputLayout = findTextInputLayout();
        return (findTextInputLayout == null || !findTextInputLayout.B) ? super.getHint() : findTextInputLayout.getHint();
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TextInputLayout findTextInputLayout = findTextInputLayout();
        if (findTextInputLayout != null && findTextInputLayout.B && super.getHint() == null && Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("meizu")) {
            setHint("");
        }
    }

    public void onMeasure(int i2, int i3) {
        super.onMeasure(i2, i3);
        // -2147483648 is MeasureSpec.AT_MOST; under EXACTLY or UNSPECIFIED the superclass
        // measurement stands unchanged.
        if (View.MeasureSpec.getMode(i2) == -2147483648) {
            int measuredWidth = getMeasuredWidth();
            ListAdapter adapter = getAdapter();
            TextInputLayout findTextInputLayout = findTextInputLayout();
            int i4 = 0;

            if (adapter != null && findTextInputLayout != null) {
                // Mode 0 is UNSPECIFIED, so each item reports its natural width rather than being
                // squeezed to the field.
                int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), 0);
                int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), 0);
                k0 k0Var = this.listPopup;
                // The window ends 15 past the selection (or at 15 when nothing is selected, since
                // -1 clamps to 0), is capped at the item count, then starts 15 earlier: with 40
                // items and item 30 selected, max is 30, min is 40, and items 25 to 39 are
                // measured; with 5 items, items 0 to 4.
                int max = Math.max(0, !k0Var.b() ? -1 : k0Var.d.getSelectedItemPosition());
                int min = Math.min(adapter.getCount(), max + 15);
                View view = null;
                int i5 = 0;
                // Measure up to 15 items around the selection to find the widest one
                for (int max2 = Math.max(0, min - 15); max2 < min; max2++) {
                    int itemViewType = adapter.getItemViewType(max2);
                    // A recycled view is handed back to getView only for the same view type; a
                    // type change drops it so the adapter inflates a fresh one.
                    if (itemViewType != i4) {
                        i4 = itemViewType;
                        view = null;
                    }
                    view = adapter.getView(max2, view, findTextInputLayout);
                    if (view.getLayoutParams() == null) {
                        view.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                    }
                    view.measure(makeMeasureSpec, makeMeasureSpec2);
                    i5 = Math.max(i5, view.getMeasuredWidth());
                }
                Drawable e2 = this.listPopup.e();
                if (e2 != null) {
                    e2.getPadding(this.paddingRect);
                    Rect rect = this.paddingRect;
                    i5 += rect.left + rect.right;
                }
                i4 = i5 + findTextInputLayout.getEndIconView().getMeasuredWidth();
            }

            // The final width is the larger of the superclass width and the item width, capped at
            // the spec size; with no adapter or no layout, i4 stays 0 and the superclass width is
            // kept.
            setMeasuredDimension(Math.min(Math.max(measuredWidth, i4), View.MeasureSpec.getSize(i2)), getMeasuredHeight());
        }
    }

    public <T extends ListAdapter & Filterable> void setAdapter(T t) {
        super.setAdapter(t);
        // Keeps listPopup on the same adapter as the superclass after every change.
        this.listPopup.o(getAdapter());
    }

    public void showDropDown() {
        AccessibilityManager accessibilityManager = this.accessibilityManager;
        if (accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled()) {
            this.listPopup.show();
        } else {
            super.showDropDown();
        }
    }

}
