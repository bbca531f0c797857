/*
 * Shows a list of DeviceInfo records in a RecyclerView, one inflated row per entry.
 * onCreateViewHolder inflates the row layout and caches its six TextViews in a DeviceViewHolder,
 * and onBindViewHolder then fills those views with labelled text from the record at the given
 * position.
 */
package app.hotspot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lanrino.sharewifi.favoritappindia.R;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter {

	/**
	 * Held by reference as passed in, so the row count and contents follow the caller's list; it
	 * must not be null, since getItemCount calls size on it.
	 */
	private List<DeviceInfo> devices;

	public DeviceAdapter(List<DeviceInfo> devices) {
		this.devices = devices;
	}

	@Override
	public int getItemCount() {
		return devices.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder returns only DeviceViewHolder instances,
		// whatever the viewType. A null field in the record shows as the text null after its
		// label.
		DeviceViewHolder vh = (DeviceViewHolder) holder;
		DeviceInfo deviceInfo = devices.get(position);
		vh.deviceView.setText("Device : " + deviceInfo.device);
		vh.flagView.setText("Flag : " + deviceInfo.flag);
		vh.hwView.setText("HW type : " + deviceInfo.hwType);
		vh.ipView.setText("IP : " + deviceInfo.ip);
		vh.macView.setText("MAC : " + deviceInfo.mac);
		vh.maskView.setText("Mask :" + deviceInfo.mask);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new DeviceViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.row_recycler_view_device_connected, parent, false));
	}

	private static class DeviceViewHolder extends RecyclerView.ViewHolder {

		TextView deviceView;
		TextView flagView;
		TextView hwView;
		TextView ipView;
		TextView macView;
		TextView maskView;


		/**
		 * Looks up each TextView once per inflated row, so binding a reused row does not search
		 * the view tree again.
		 */
		DeviceViewHolder(View item) {
			super(item);
			macView = item.findViewById(R.id.row_recycler_view_device_connect_tvMAC);
			ipView = item.findViewById(R.id.row_recycler_view_device_connect_tvIP);
			hwView = item.findViewById(R.id.row_recycler_view_device_connect_tvHW);
			flagView = item.findViewById(R.id.row_recycler_view_device_connect_tvFlag);
			maskView = item.findViewById(R.id.row_recycler_view_device_connect_tvMask);
			deviceView = item.findViewById(R.id.row_recycler_view_device_connect_tvDevice);

		}



	}
}
