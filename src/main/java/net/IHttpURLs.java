/*
 * Callback contract for passing one or two result objects onward and for reporting an error
 * message as text.
 */
package net;

public interface IHttpURLs {
	public void despatch(Object obj,Object obj2);
	public void despatch(Object obj);
	public void handleErrorInfo(String info);
}
