package com.minevel.DataBackupEngine;

import java.io.File;

/**
 * 
 * A backup store: files are backed up to a bucket under a key and restored from it.
 *
 */
public interface IDataBackup {

	public void putObject(String data_backup_bucket, String server_file_location, File file_to_put);

	public void restoreObject(String data_backup_bucket, String server_file_location, File location_to_put);

	public void closeConnection();

}
