/*
 * Runs an in-memory jclouds blob store behind an S3Proxy server once per class and points
 * DataBackup at it through a system property. The tests then check that restoring a missing key
 * throws and leaves the local file unchanged, that restoring a real key overwrites it, and that a
 * closed client stores nothing. JUnit builds a fresh DataBackup for each test, and its client is
 * set up before the test runs.
 */
package com.minevel.DataBackupEngine;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

import org.gaul.s3proxy.*;
import org.jclouds.ContextBuilder;
import org.jclouds.blobstore.*;
import org.junit.*;

/**
 * 
 * DataBackup against S3Proxy, the stand-in for Amazon S3.
 *
 */
public class DataBackupTest {

	private static BlobStore store = ContextBuilder.newBuilder("transient").build(BlobStoreContext.class).getBlobStore();

	@BeforeClass
	public static void startStandIn() throws Exception {
		// The "backups" bucket has to exist before any test puts to it.
		store.createContainerInLocation(null, "backups");
		// Port 0 asks for any free port, which getPort reports only after start, so setProperty
		// has to come after start.
		S3Proxy proxy = S3Proxy.builder().blobStore(store).endpoint(URI.create("http://127.0.0.1:0"))
				.awsAuthentication(AuthenticationType.AWS_V2_OR_V4, "key", "secret").build();
		proxy.start();
		System.setProperty("databackup.endpoint", "http://127.0.0.1:" + proxy.getPort());
	}

	private DataBackup data_backup = new DataBackup();

	@Before
	public void setUpClient() {
		data_backup.setupAmazonClient("key", "secret");
	}

	private File file(String content) throws Exception {
		return Files.writeString(Files.createTempFile(null, null), content).toFile();
	}

	@Test
	public void restoresOnlyBackedUpFile() throws Exception {
		data_backup.putObject("backups", "dir/a", file("data"));
		File local = file("old");
		assertThrows(Exception.class, () -> data_backup.restoreObject("backups", "missing", local));
		assertEquals("old", Files.readString(local.toPath()));
		data_backup.restoreObject("backups", "dir/a", local);
		assertEquals("data", Files.readString(local.toPath()));
	}

	@Test
	public void closedClientStoresNothing() throws Exception {
		data_backup.closeConnection();
		assertThrows(Exception.class, () -> data_backup.putObject("backups", "c", file("c")));
		// Checks the backing store directly, so the result does not depend on the proxy.
		assertFalse(store.blobExists("backups", "c"));
	}

}
