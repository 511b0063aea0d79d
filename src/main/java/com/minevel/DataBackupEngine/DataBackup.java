/*
 * Copies files to and from Amazon S3 through one shared client. setupAmazonClient must run first,
 * because putObject, restoreObject and closeConnection all use the client it builds.
 */
package com.minevel.DataBackupEngine;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.S3ObjectInputStream;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.commons.io.IOUtils;

/**
 * 
 * Implementation of the IDataBackup class for Amazon s3 backup. 
 *
 */
public class DataBackup implements IDataBackup {

	
	private AmazonS3Client s3Client; 
	
	
	public void setupAmazonClient(String acces_key_id, String secret_key) { 
		
		s3Client = new AmazonS3Client(new BasicAWSCredentials(acces_key_id, secret_key ));
		// Every request goes to the endpoint that databackup.endpoint names, by default eu-west-1's.
		s3Client.setEndpoint(System.getProperty("databackup.endpoint", "s3-eu-west-1.amazonaws.com"));
		
	}
	
	public void putObject(String data_backup_bucket, String server_file_location, File file_to_put) {

			
			try {
				
				PutObjectRequest por = new PutObjectRequest(data_backup_bucket, server_file_location, file_to_put); 
				s3Client.putObject(por); 		
								
			} catch (Exception e) {
				
				// The try throws only unchecked exceptions, so this rethrow needs no throws
				// clause.
				throw e;
				
			}
		
			
	}
	
	public void restoreObject(String data_backup_bucket, String server_file_location, File location_to_put) {
		
		S3ObjectInputStream s3ois = null;
		FileOutputStream fos = null;
		
		try {
			
			GetObjectRequest gor = new GetObjectRequest(data_backup_bucket, server_file_location);
			s3ois = s3Client.getObject(gor).getObjectContent(); 
			
			// An existing file at this path is overwritten.
			fos = new FileOutputStream(location_to_put);
			IOUtils.copy(s3ois, fos); 
			
		} catch (Exception e) {
			
			// Wraps checked I/O failures so the method signature declares no exceptions.
			throw new RuntimeException(e);
			
		} finally {
			
			// Runs on success or failure; closeQuietly skips a stream that is still null because
			// the failure came before it was opened.
			IOUtils.closeQuietly(fos);
			IOUtils.closeQuietly(s3ois);
			
		}
	
	}

	public void closeConnection() {
		
		s3Client.shutdown(); 
		
		}
	
}
