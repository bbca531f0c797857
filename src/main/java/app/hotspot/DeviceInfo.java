/*
 * Plain mutable record of one device's fields, shown by DeviceAdapter.
 */
package app.hotspot;

public class DeviceInfo {

	public String device;
	public String flag;
	public String hwType;
	public String ip;
	public String mac;
	public String mask;

	public DeviceInfo() {
	}
}
