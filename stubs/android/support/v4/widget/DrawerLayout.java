package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Small replacement for the support library's DrawerLayout, which the registries here do not
 * serve. A child laid out with layout_gravity start or left (or right/end) is a drawer: it stays
 * hidden until openDrawer with its side, and closeDrawer hides it again. It neither slides nor
 * takes swipes.
 */
public class DrawerLayout extends FrameLayout {

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		if (side(child) != 0) {
			child.setVisibility(GONE);
		}
	}

	/**
	 * A side with no drawer is ignored here; the support library's DrawerLayout throws instead.
	 */
	public void openDrawer(int gravity) {
		show(gravity, VISIBLE);
	}

	public void closeDrawer(int gravity) {
		show(gravity, GONE);
	}

	private void show(int gravity, int visibility) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (side(child) == horizontal(gravity)) {
				child.setVisibility(visibility);
			}
		}
	}

	/** Gravity.LEFT or Gravity.RIGHT for a drawer child, 0 for the content. */
	private int side(View child) {
		int gravity = horizontal(((LayoutParams) child.getLayoutParams()).gravity);
		return gravity == Gravity.LEFT || gravity == Gravity.RIGHT ? gravity : 0;
	}

	private int horizontal(int gravity) {
		return Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
				& Gravity.HORIZONTAL_GRAVITY_MASK;
	}
}
