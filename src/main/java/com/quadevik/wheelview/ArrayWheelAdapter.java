package com.quadevik.wheelview;

/**
 * The simple Array wheel adapter
 * @param <T>  the element 类型
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
    
    /** The default items length */
    public static final int DEFAULT_INDEX = -1;
    
    // items
    private T items[];
    // length
    private int maximumLength;
	private boolean truncateLabels = false;
    
    /**
     * Constructor
     * @param items the items
     * @param maximumLength the maximum length
     * @param truncateLabels whether long items are shortened
     */
    public ArrayWheelAdapter(T items[], int maximumLength,boolean truncateLabels) {
        this.items = items;
        this.maximumLength = maximumLength;
        this.truncateLabels = truncateLabels;
    }
	        
    /**
     * Constructor
     * @param items the items
     */
    public ArrayWheelAdapter(T items[]) {
        // Maximum length defaults to DEFAULT_INDEX (-1), and labels are not shortened.
        this(items, DEFAULT_INDEX,false);
    }

	@Override
	public String getItem(int index) {

		// An index outside 0..length-1 yields null instead of throwing.
		if (index >= 0 && index < items.length) {
			String item = items[index].toString();
			
			// Labels longer than six characters keep their first four plus "...". For example,
			// "ABCDEFG" becomes "ABCD...".
			if(truncateLabels && item != null && item.length()>6){
				item = item.substring(0, 4)+"...";
			}
			return item;
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public int getMaximumLength() {
		return maximumLength;
	}

}
