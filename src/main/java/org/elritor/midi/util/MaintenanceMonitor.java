package org.elritor.midi.util;

/**
 * This class is responsable to get data dumps and samples dumps from Elritor
 * and to write back data to Elritor
 */
public class MaintenanceMonitor {
	/**
	 * Created eagerly, so getInstance returns this object from the first call.
	 */
	private static MaintenanceMonitor _instance = new MaintenanceMonitor();
	/**
	 * MidiInMonitor registers the receiver present when the monitor is built. Replacing it later
	 * through the setter does not re-register it there.
	 */
	private MaintenanceInputReceiver maintenanceInputReceiver = new MaintenanceInputReceiver();
	private MaintenanceOutputReceiver maintenanceOutputReceiver = new MaintenanceOutputReceiver();
	
	private MaintenanceMonitor() {
		// just to enable a singleton
	}
	
	/**
	 * Synchronized so concurrent first calls cannot build two instances.
	 */
	public static synchronized MaintenanceMonitor getInstance() {
		if (null == MaintenanceMonitor._instance) {
			MaintenanceMonitor._instance = new MaintenanceMonitor();
		}
		return _instance;
	}

	/**
	 * @return the maintenanceInputReceiver
	 */
	public MaintenanceInputReceiver getMaintenanceInputReceiver() {
		return maintenanceInputReceiver;
	}

	/**
	 * @param maintenanceInputReceiver the maintenanceInputReceiver to set
	 */
	public void setMaintenanceInputReceiver(
			MaintenanceInputReceiver maintenanceInputReceiver) {
		this.maintenanceInputReceiver = maintenanceInputReceiver;
	}

	/**
	 * @return the maintenanceOutputReceiver
	 */
	public MaintenanceOutputReceiver getMaintenanceOutputReceiver() {
		return maintenanceOutputReceiver;
	}

	/**
	 * @param maintenanceOutputReceiver the maintenanceOutputReceiver to set
	 */
	public void setMaintenanceOutputReceiver(
			MaintenanceOutputReceiver maintenanceOutputReceiver) {
		this.maintenanceOutputReceiver = maintenanceOutputReceiver;
	}

}
