package jalveTix.view;

/**
 * wheel滚动接口适配器
 */
public interface WheelAdapter {

    /**
     * wheel项目个数
     */
    public int getItemsCount();
    
    /**
     * wheel项目
     */
    public String getItem(int index);
    
    /**
     * 得到wheel最大长度
     */
    public int getMaximumLength();
}
