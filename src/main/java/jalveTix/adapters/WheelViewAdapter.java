package jalveTix.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Interface for wheel adapters
 */
public interface WheelViewAdapter {

    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Gets a wheel item
     * @param index the item index
     * @param cachedView the old view for reusing if possible
     * @param parent the wheel container
     * @return the wheel item View
     */
    public View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * Gets a View that is visible in Wheel when is empty
     * @param cachedView the old view for reusing if possible
     * @param parent the wheel container
     * @return the empty item View
     */
    public View getEmptyItem(View cachedView, ViewGroup parent);
    
    /**
     * Registers an observer that is called when changes happen to the data used by this adapter.
     * @param observer the observer to be registered
     */
    public abstract void registerDataSetObserver(DataSetObserver observer);
    
    /**
     * Unregisters an observer from the adapter
     * @param observer the observer to be unregistered
     */
    public abstract void unregisterDataSetObserver(DataSetObserver observer);
}
