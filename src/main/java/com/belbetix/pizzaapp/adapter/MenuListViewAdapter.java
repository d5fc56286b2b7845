/*
 * Feeds an expandable list with a menu's categories as groups and their items as child rows. Each
 * child row shows a title with a price, a description, an info button and a product image. The
 * image is loaded asynchronously through Universal Image Loader. Tapping the info button (for
 * items with a long description) or the image opens a ProductDialog for that item and removes any
 * dialog already shown under the productDialog tag. setNewMenu swaps in another menu's categories
 * and redraws.
 */
package com.belbetix.pizzaapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbetix.pizzaapp.domain.Category;
import com.belbetix.pizzaapp.domain.Menu;
import com.belbetix.pizzaapp.domain.MenuItem;
import com.belbetix.pizzaapp.fusion.R;
import com.belbetix.pizzaapp.service.SettingServiceSingleton;
import com.belbetix.pizzaapp.ui.ProductDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.List;

public class MenuListViewAdapter extends BaseExpandableListAdapter {

    /**
     * Must be a FragmentActivity, because the click handlers cast it to one to reach the support
     * fragment manager.
     */
    private Context context;
    private int resource;
    /**
     * Taken straight from the Menu. Group positions index this list, and child positions index
     * each category's item list.
     */
    private List<Category> categories;

    /**
     * Constructor
     * @param context Current context
     * @param row_resource XML resource for list row display
     * @param menu Menu object that contains all shown data
     */
    public MenuListViewAdapter(Context context, int row_resource, Menu menu) {
        super();
        this.context = context;
        this.resource = row_resource;
        this.categories = menu.getCategories();
    }

    /**
     * Sets the new Menu for this Adapter and updates the ListView.
     *
     *
     * @param menu Menu that should replace the old one
     */
    public void setNewMenu(Menu menu) {
        // Only the category reference is swapped; notifyDataSetChanged makes the list rebind its
        // visible rows against the new categories.
        this.categories = menu.getCategories();
        this.notifyDataSetChanged();
    }

    @Override
    public MenuItem getChild(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child and group id is 0. hasStableIds returns false, so the list does not rely on
        // ids to tell rows apart.
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        View v = convertView;

        if (v == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(this.resource, null);
        }

        // Declared final so the click listeners below open the dialog for the item this row was
        // bound to.
        final MenuItem o = categories.get(groupPosition).getItems().get(childPosition);
        if (o != null) {
            Log.i("MenuListViewAdapter",
                    "Building view for item " + o.getName() + " - custom? " + o.isCustom());


            TextView tvTitle = (TextView) v.findViewById(R.id.menu_listview_item_title);
            String titleText = "";

            if (tvTitle != null) {
                titleText = String.format("%s", o.getName());
            }
            final ImageView productImage = (ImageView) v.findViewById(R.id.menu_listview_item_product_image);
            final ImageView infoButton = (ImageView) v.findViewById(R.id.menu_listview_item_more);

            // Custom and slice items get the heart icon and no price in the title. An item without
            // sizes shows its single price, and an item with sizes shows the price of its first
            // size. Example: sizes at 8.50 and 11.00 give a title like Margherita - 8.50 followed
            // by the currency.
            if (o.isCustom() || o.isSlice() ) {
                productImage.setImageResource(R.drawable.favorite);
                productImage.setVisibility(View.VISIBLE);
            }else if (!o.hasSizes()) {
                titleText += String.format(" - %.2f %s",
                        o.getPrice(), SettingServiceSingleton.getInstance(context).getSetting().getCurrency());
            } else  {
                // in this case, we show the first size price
                titleText += String.format(" - %.2f %s",
                        o.getPrices().get(0).getPrice(), SettingServiceSingleton.getInstance(context).getSetting().getCurrency());
            }

            tvTitle.setText(titleText);


            TextView tvDescription = (TextView) v.findViewById(
                    R.id.menu_listview_item_description);

            if (tvDescription != null) {
                tvDescription.setText(o.getDescription());
            }

            // A recycled row still carries the icons' visibility and listeners of its last item.
            infoButton.setVisibility(View.VISIBLE);
            // Listeners are cleared before deciding which ones apply. Otherwise a tap on a
            // recycled row could open the dialog for the item that row showed before.
            infoButton.setOnClickListener(null);
            infoButton.setClickable(false);
            productImage.setOnClickListener(null);
            productImage.setClickable(false);

            // Only items with a long description get a working info button. The others show the
            // add icon and do nothing on tap, because their listener was cleared above.
            if (o.hasLongDescription()) {
                infoButton.setImageResource(R.drawable.ic_info);
                infoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(MenuListViewAdapter.class.getSimpleName(), "Info clicked");
                        // DialogFragment.show() will take care of adding the fragment
                        // in a transaction.  We also want to remove any currently showing
                        // dialog, so make our own transaction and take care of that here.
                        FragmentManager fm =((FragmentActivity) context).getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        // Removing the previous dialog in the same transaction keeps one
                        // productDialog on screen. The transaction goes on the back stack, so Back
                        // returns to the state before the dialog opened.
                        Fragment prev = fm.findFragmentByTag("productDialog");
                        if (prev != null) {
                            Log.d(MenuListViewAdapter.class.getSimpleName(), "Removed old fragment");
                            ft.remove(prev);
                        }
                        ft.addToBackStack(null);

                        // Create and show the dialog.
                        DialogFragment newFragment = ProductDialog.newInstance(o,groupPosition,childPosition);
                        // The dialog's target is the fragment tagged menu, with request code 1234.
                        // If no fragment has that tag, the target is null.
                        newFragment.setTargetFragment(fm.findFragmentByTag("menu"), 1234);
                        newFragment.show(ft, "productDialog");
                    }
                });
            } else {
                infoButton.setImageResource(R.drawable.add);
            }

            // Image handling
            // If there is an Image available
            if (o.hasImage()) {
                // The loading placeholder shows until the loader delivers the bitmap. A failed or
                // cancelled load hides the image view instead of leaving the placeholder.
                productImage.setImageResource(R.drawable.ic_img_loading);
                productImage.setVisibility(View.VISIBLE);

                ImageLoader.getInstance().displayImage(o.getImage(), productImage, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        productImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        productImage.setVisibility(View.GONE);
                    }
                });
                // Tapping the image opens the same dialog as the info button, even for items
                // without a long description.
                productImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(MenuListViewAdapter.class.getSimpleName(), "Info clicked");
                        // DialogFragment.show() will take care of adding the fragment
                        // in a transaction.  We also want to remove any currently showing
                        // dialog, so make our own transaction and take care of that here.
                        FragmentManager fm = ((FragmentActivity)context).getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        Fragment prev = fm.findFragmentByTag("productDialog");
                        if (prev != null) {
                            Log.d(MenuListViewAdapter.class.getSimpleName(), "Removed old fragment");
                            ft.remove(prev);
                        }
                        ft.addToBackStack(null);

                        // Create and show the dialog.
                        DialogFragment newFragment = ProductDialog.newInstance(o,groupPosition,childPosition);
                        newFragment.setTargetFragment(fm.findFragmentByTag("menu"), 1234);
                        newFragment.show(ft, "productDialog");
                    }
                });

            } else {
                // If type is "Custom" -> heart
                if (o.isCustom()) {
                    productImage.setVisibility(View.VISIBLE);
                    productImage.setImageResource(R.drawable.favorite);
                    // Custom and slice items without an image hide the info button, overriding the
                    // VISIBLE reset above.
                    infoButton.setVisibility(View.GONE);
                } else if (o.isSlice()) {
                    productImage.setVisibility(View.VISIBLE);
                    productImage.setImageResource(R.drawable.pizza_slice);
                    infoButton.setVisibility(View.GONE);
                }
                else {
                    // Without an image or a special type, the image view is hidden, so a recycled
                    // row does not show another item's picture.
                    productImage.setVisibility(View.GONE);
                }


            }
        }

        return v;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A category with no items expands to no child rows.
        return categories.get(groupPosition).getItems().size();
    }

    @Override
    public Category getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.menu_group_row, null);
        }
        TextView tvGroupName = (TextView) convertView.findViewById(R.id.category_name);
        // Group headers use the fixed menu_group_row layout and show only the category name.
        tvGroupName.setText(categories.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void clear() {
        // Empties the category list held here. Unlike setNewMenu, it does not call
        // notifyDataSetChanged.
        this.categories.clear();
    }

}
