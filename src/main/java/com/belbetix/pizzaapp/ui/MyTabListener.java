package com.belbetix.pizzaapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.actionbarsherlock.app.ActionBar;

/**
 * One fragment per tab, created on first selection and then detached and re-attached, so its state
 * survives tab switches.
 */
public class MyTabListener<T extends Fragment> implements ActionBar.TabListener {
	private final FragmentActivity activity;
	private final String tag;
	private final Class<T> mClass;
	private final Bundle mArgs;
	private Fragment mFragment;

	/**
	 * 
	 * @param activity
	 *            The activity that hosts the tab.
	 * @param tag
	 *            The identifier tag for the fragment.
	 * @param clz
	 *            The fragment's Class, used to instantiate the fragment.
	 * @param args
	 *            The fragment's optional arguments.
	 */
	public MyTabListener(FragmentActivity activity, String tag, Class<T> clz, Bundle args) {
		this.activity = activity;
		this.tag = tag;
		mClass = clz;
		mArgs = args;
		
		// Detach a fragment left over with the same tag
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		
		// A fragment restored under the same tag is detached so it does not stay visible before
		// its tab is selected.
		mFragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
		if(mFragment != null && !mFragment.isDetached()) {
			Log.d(MyTabListener.class.getSimpleName(), "Fragment " + tag + " is cleanead");
			ft.detach(mFragment);
			ft.commit();
		}
		
	}

	/* 
	 * The following are each of the ActionBar.TabListener callbacks
	*/
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		// Check if the fragment is already initialized
		if (mFragment == null) {
			// If not, instantiate and add it to the activity
			mFragment = Fragment.instantiate(activity, mClass.getName(), mArgs);
		    // Added under the tag so the constructor can find it again after the activity is
		    // recreated.
		    ft.add(android.R.id.content, mFragment, tag);
		} else {
		    // If it exists, simply attach it in order to show it
		    ft.attach(mFragment);
		}
		
		// Pop the userinfo fragment
		FragmentManager fm = activity.getSupportFragmentManager(); 
		// When a back stack entry named "userinfo_stack_name" is found, the stack is popped so
		// that screen does not stay over the newly selected tab.
		if(fm.getBackStackEntryCount() > 0)
		{
			Log.i(MyTabListener.class.getSimpleName(), "Popping fragment from stack");
			for(int i = 0; i < fm.getBackStackEntryCount(); ++i) {
				FragmentManager.BackStackEntry bse = fm.getBackStackEntryAt(i);
				if (bse.getName().equals("userinfo_stack_name")) {
					Log.i(MyTabListener.class.getSimpleName(), "Userinfo fragment alive");
					fm.popBackStack();
				}
			}
		}
		    
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Uses its own transaction committed with state loss allowed, rather than the one passed
		// in.
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		if (mFragment != null) {
		    // Detach the fragment, because another one is being attached
			transaction.detach(mFragment);
			transaction.commitAllowingStateLoss();
		}
		
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		// A tab has been selected that is already selected.
	}
}
