package com.minevel.DataBackupEngine;

import java.io.File;

/**
 * 
 * Backs file args[0] up and restores it to args[1], with stubs/s3proxy.conf's key.
 *
 */
public class Example {

	public static void main(String[] args) {
		DataBackup data_backup = new DataBackup();
		data_backup.setupAmazonClient("local-key", "local-secret");
		data_backup.putObject("backups", "example", new File(args[0]));
		data_backup.restoreObject("backups", "example", new File(args[1]));
		data_backup.closeConnection();
	}

}
