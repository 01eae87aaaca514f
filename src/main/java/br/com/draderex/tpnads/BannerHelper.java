package br.com.draderex.tpnads;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import br.com.draderex.shared.ads.TPNBannerNetwork;
import br.com.draderex.shared.library.TPNEnvironment;
import br.com.draderex.shared.library.ViewPosition;

import java.util.HashMap;

/**
 * Prepares banners through a BannerProvider and shows one at a time in the game's content view.
 * A prepared banner is shown once; destroying it means preparing the unit again.
 */
public class BannerHelper implements TPNBannerNetwork {
	private static final int[] HORIZONTAL_RULES = {
		RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_RIGHT};

	@NonNull private final BannerProvider provider;
	@NonNull private final HashMap<String, View> preparedViews = new HashMap<>();
	private View shownView;

	public BannerHelper(@NonNull BannerProvider provider) {
		this.provider = provider;
	}

	@Override
	public void prepareBanner(@NonNull String adUnitId) {
		provider.prepareBannerView(adUnitId, new AdViewCallback() {
			@Override
			public void onAdViewLoaded(@NonNull String adUnit, @NonNull View view) {
				preparedViews.put(adUnit, view);
			}
		});
	}

	/**
	 * Does nothing for a unit with no prepared banner; otherwise the shown banner is destroyed
	 * first.
	 */
	@Override
	public void showBanner(@NonNull String adUnitId, @ViewPosition int position) {
		View view = preparedViews.remove(adUnitId);
		if (view == null) {
			return;
		}
		destroyShownBanner();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(position < ViewPosition.VIEW_POSITION_BOTTOM_LEFT
			? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Both rows run left, centre, right.
		params.addRule(HORIZONTAL_RULES[position % 3]);
		TPNEnvironment.getActivity().getContentView().addView(view, params);
		shownView = view;
	}

	@Override
	public void destroyShownBanner() {
		if (shownView != null) {
			((ViewGroup) shownView.getParent()).removeView(shownView);
			shownView = null;
		}
	}

	public void onDestroy() {
		preparedViews.clear();
		shownView = null;
	}
}
