package com.minevel.DataBackupEngine;

import java.io.File;

/**
 * 
 * A backup store, that backs files up to a bucket under a key and restores them.
 *
 */
public interface IDataBackup {

	void putObject(String data_backup_bucket, String server_file_location, File file_to_put);

	void restoreObject(String data_backup_bucket, String server_file_location, File location_to_put);

	void closeConnection();

}
