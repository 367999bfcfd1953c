/*
 * Exposes the six required children of the fragment_personal layout as public fields under a
 * LinearLayout root. The inflate overloads build the tree and pass its root to bind. bind finds
 * each ID in turn and throws NullPointerException with the resource name of the first one absent,
 * so the private constructor runs only once all are found.
 */
package com.telnevel.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevel.alarmclock.R;

/** Binding class for fragment_personal.xml. */
public final class FragmentPersonalBinding implements ViewBinding {
	private final LinearLayout rootView;
	public final LinearLayout llFeedback;
	public final LinearLayout llPermission;
	public final LinearLayout llPrivacyPolicy;
	public final LinearLayout llUserProtocol;
	/**
	 * Declared as LinearLayout despite its prefix, so TextView methods are not available on it; if
	 * the view under R.id.tvHelpCenter were a TextView, bind would throw ClassCastException.
	 */
	public final LinearLayout tvHelpCenter;
	public final TextView tvVersion;

	/**
	 * Reached only from bind, after every view has passed its null check.
	 */
	private FragmentPersonalBinding(final LinearLayout rootView, final LinearLayout llFeedback,
			final LinearLayout llPermission, final LinearLayout llPrivacyPolicy,
			final LinearLayout llUserProtocol, final LinearLayout tvHelpCenter,
			final TextView tvVersion) {
		this.rootView = rootView;
		this.llFeedback = llFeedback;
		this.llPermission = llPermission;
		this.llPrivacyPolicy = llPrivacyPolicy;
		this.llUserProtocol = llUserProtocol;
		this.tvHelpCenter = tvHelpCenter;
		this.tvVersion = tvVersion;
	}

	/**
	 * Narrows the return type to LinearLayout, the type bind casts the root to.
	 */
	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	/** Inflates FragmentPersonalBinding from the provided {@code layoutInflater}. */
	public static FragmentPersonalBinding inflate(final LayoutInflater layoutInflater) {
		// With no parent, no LayoutParams are generated for the root and nothing is attached.
		return inflate(layoutInflater, null, false);
	}

	/** Inflates FragmentPersonalBinding from the provided {@code layoutInflater}, as a child 
	of the given {@code viewGroup}. If {@code attachToParent} is true, then the inflated layout will be added to the {@code viewGroup}. */
	public static FragmentPersonalBinding inflate(final LayoutInflater layoutInflater,
			final ViewGroup viewGroup, final boolean attachToParent) {
		// Attaching is never delegated to the inflater; passing false keeps the inflated root as
		// the return value, and viewGroup only supplies LayoutParams.
		final View root = layoutInflater.inflate(R.layout.fragment_personal, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(root);
		}
		return bind(root);
	}

	/** Static binder for FragmentPersonalBinding. */
	public static FragmentPersonalBinding bind(final View root) {
		// Checks run top to bottom and stop at the first missing ID; with ll_feedback and
		// tv_version both absent, only ll_feedback is reported.
		final int llFeedbackId = R.id.ll_feedback;
		final LinearLayout llFeedback = ViewBindings.findChildViewById(root, llFeedbackId);
		if (llFeedback == null) {
			// The int ID becomes a package:type/entry name so the message identifies the missing
			// ID readably.
			final String missingId = root.getResources().getResourceName(llFeedbackId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int llPermissionId = R.id.ll_permission;
		final LinearLayout llPermission = ViewBindings.findChildViewById(root, llPermissionId);
		if (llPermission == null) {
			final String missingId = root.getResources().getResourceName(llPermissionId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int llPrivacyPolicyId = R.id.ll_privacy_policy;
		final LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(root, llPrivacyPolicyId);
		if (llPrivacyPolicy == null) {
			final String missingId = root.getResources().getResourceName(llPrivacyPolicyId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int llUserProtocolId = R.id.ll_user_protocol;
		final LinearLayout llUserProtocol = ViewBindings.findChildViewById(root, llUserProtocolId);
		if (llUserProtocol == null) {
			final String missingId = root.getResources().getResourceName(llUserProtocolId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int tvHelpCenterId = R.id.tvHelpCenter;
		final LinearLayout tvHelpCenter = ViewBindings.findChildViewById(root, tvHelpCenterId);
		if (tvHelpCenter == null) {
			final String missingId = root.getResources().getResourceName(tvHelpCenterId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		final int tvVersionId = R.id.tv_version;
		final TextView tvVersion = ViewBindings.findChildViewById(root, tvVersionId);
		if (tvVersion == null) {
			final String missingId = root.getResources().getResourceName(tvVersionId);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		// A root element that is not a LinearLayout makes this cast throw ClassCastException.
		return new FragmentPersonalBinding((LinearLayout) root, llFeedback, llPermission,
				llPrivacyPolicy, llUserProtocol, tvHelpCenter, tvVersion);
	}
}
