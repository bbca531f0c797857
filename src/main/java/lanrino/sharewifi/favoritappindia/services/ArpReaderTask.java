/*
 * Reads the kernel ARP table off the main thread and hands a list of DeviceInfo entries, one per
 * row with a MAC-shaped hardware address, to an optional listener on the UI thread. The list is
 * null if the file could not be read.
 */
package lanrino.sharewifi.favoritappindia.services;

import android.os.AsyncTask;

import app.hotspot.DeviceInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ArpReaderTask extends AsyncTask<Void, Void, List<DeviceInfo>> {

    private ArpReaderListener listener;

    private List<DeviceInfo> readArpTable() {
        final ArrayList<DeviceInfo> devices = new ArrayList<>();
        BufferedReader br = null;

        try {
            br = new BufferedReader(new FileReader("/proc/net/arp"));
            String line;
            while ((line = br.readLine()) != null) {
                // Columns are separated by runs of spaces. For the header line, index 3 is the
                // word "type", which fails the MAC pattern below, so the header is skipped without
                // special handling.
                String[] splits = line.split(" +");
                String macAddress = splits[3];
                // Each dot matches any character, so the test accepts any 17-character value with
                // colons at every third position.
                if (macAddress.matches("..:..:..:..:..:..")) {
                    DeviceInfo device = new DeviceInfo();
                    device.mac = macAddress;
                    device.ip = splits[0];
                    device.hwType = splits[1];
                    device.flag = splits[2];
                    device.mask = splits[4];
                    device.device = splits[5];
                    devices.add(device);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Returning null rather than a partial list lets the listener tell a read failure
            // apart from an empty table. The finally block still closes the reader.
            return null;
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return devices;
    }

    @Override
    public List<DeviceInfo> doInBackground(Void... voids) {
        return readArpTable();
    }

    @Override
    public void onPostExecute(List<DeviceInfo> devices) {
        super.onPostExecute(devices);
        // onPostExecute runs on the UI thread, so the listener may touch views directly.
        if (listener != null)
            listener.onArpTableRead(devices);
    }

    public void setListener(ArpReaderListener listener) {
        this.listener = listener;
    }

    public interface ArpReaderListener {
        void onArpTableRead(List<DeviceInfo> devices);
    }

}
