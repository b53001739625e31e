/*
 * Serializable value holding a city name and its district names. Both start non-null, an empty
 * string and an empty list, unless a setter is later passed null.
 */
package jalveTix.showCity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市：名称和下属区县名称
 */
public class City implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name = "";
	private List<String> list = new ArrayList<String>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}
}
