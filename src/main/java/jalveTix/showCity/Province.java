package jalveTix.showCity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 省份：名称和下属城市
 */
public class Province implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts as "" so a new province has a non-null name. setName stores null if it is given null.
	 */
	private String name = "";
	/**
	 * Starts empty so a province without cities still gives a list to loop over.
	 */
	private List<City> list = new ArrayList<City>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<City> getList() {
		return list;
	}

	public void setList(List<City> list) {
		this.list = list;
	}
}
