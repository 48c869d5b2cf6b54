/*
 * Serves a local file to ExoPlayer as decrypted bytes. open turns the URI path into a file stream
 * wrapped in a CipherInputStream subclass using the given cipher, skips decrypted bytes up to the
 * requested position and works out how many remain. read pulls from that stream, never past the
 * remaining count when one is known, and close releases it so a later open starts afresh. The
 * nested stream reports the file size read at construction as its available count, and its
 * forceSkip falls back to single-byte reads when skip makes no progress.
 */
package com.syveria.android.sdk.engine.encryption;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

import timber.log.Timber;

public class AESDataSource implements DataSource {

	private static final String DEBUG_TAG = "AESDataSource";
	public Cipher cipher;

	public AESDataSource(Cipher cipher) {
		this.cipher = cipher;
	}

	private Uri uri;
	private StreamingCipherInputStream cipherInputStream;
	private boolean opened;


	/**
	 * {@inheritDoc}
	 * @throws IOException
	 *
	 * @see DataSource#open(DataSpec)
	 */
	@Override
	public long open(DataSpec dataSpec) throws IOException {

		// A second open without close returns the earlier count and ignores the new DataSpec,
		// leaving the stream where it was.
		if (opened)
			return bytesRemaining;

		Timber.tag(DEBUG_TAG).e("open");


		uri = dataSpec.uri;
		try {
			setupInputStream();
			Timber.tag(DEBUG_TAG).e("Dataspec: " + dataSpec.position + " , " + dataSpec.length + " , " + cipherInputStream.available());
			// Positions count decrypted bytes, so the stream is advanced by decrypting and
			// discarding rather than by seeking the file.
			cipherInputStream.forceSkip(dataSpec.position);
			computeBytesRemaining(dataSpec);
		} catch (IOException e) {
			throw new EncryptedFileDataSourceException(e);
		}

		// Set only after every step succeeded, so an open that throws leaves the source marked
		// unopened.
		opened = true;
		return bytesRemaining;
	}

	private void setupInputStream() throws FileNotFoundException {
		String path = uri.getPath();
		Objects.requireNonNull(path);
		File file = new File(path);
		InputStream fileInput = new FileInputStream(file);
		cipherInputStream = new StreamingCipherInputStream(fileInput, cipher);
	}

	/**
	 * An explicit length wins; otherwise the file size captured at construction, less the start
	 * position, is used, so open
	 * never depends on the cipher's own count.
	 */
	private void computeBytesRemaining(DataSpec dataSpec) throws IOException {
		if (dataSpec.length != C.LENGTH_UNSET) {
			bytesRemaining = dataSpec.length;
		} else {
			bytesRemaining = cipherInputStream.available();
			// Example: a 1000-byte file opened at position 200 with no length gives 800; a
			// reported size of Integer.MAX_VALUE is treated as unknown instead.
			if (bytesRemaining == Integer.MAX_VALUE) {
				bytesRemaining = C.LENGTH_UNSET;
			} else {
				bytesRemaining -= dataSpec.position;
			}
		}
	}
	private long bytesRemaining;
	/**
	 * {@inheritDoc}
	 *
	 * @see DataSource#read(byte[], int, int)
	 */

	@Override
	public int read(byte[] buffer, int offset, int readLength) throws EncryptedFileDataSourceException {
		Timber.tag(DEBUG_TAG).e("read");
		// A zero-length request returns 0 even when nothing remains, before the end-of-input
		// check.
		if (readLength == 0) {
			return 0;
		} else if (bytesRemaining == 0) {
			return C.RESULT_END_OF_INPUT;
		}

		int bytesToRead = getBytesToRead(readLength);

		int bytesRead;
		try {
			bytesRead = cipherInputStream.read(buffer, offset, bytesToRead);
		} catch (IOException e) {
			throw new EncryptedFileDataSourceException(e);
		}

		// With a known count, running out early is an error; with an unknown count it is the
		// normal end of data.
		if (bytesRead == -1) {

			if (bytesRemaining != C.LENGTH_UNSET) {
				// End of stream reached having not read sufficient data.
				throw new EncryptedFileDataSourceException(new EOFException());
			}
			return C.RESULT_END_OF_INPUT;
		}

		// An unknown count stays LENGTH_UNSET rather than being decremented.
		if (bytesRemaining != C.LENGTH_UNSET) {
			bytesRemaining -= bytesRead;
		}
		return bytesRead;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see DataSource#close()
	 */
	@Override
	public void close() throws EncryptedFileDataSourceException {
		uri = null;
		try {
			if (cipherInputStream != null) {
				cipherInputStream.close();
			}
		} catch (IOException e) {
			throw new EncryptedFileDataSourceException(e);
		} finally {
			// Cleared in finally so a close that throws still lets the next open build a new
			// stream.
			cipherInputStream = null;
			if (opened) {
				opened = false;
			}
		}
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see DataSource#getUri()
	 */
	@Override
	public Uri getUri() {
		return uri;
	}

	@Override
	public Map<String, List<String>> getResponseHeaders() {
		return DataSource.super.getResponseHeaders();
	}

	private int getBytesToRead(int readLength) {
		if (bytesRemaining == C.LENGTH_UNSET) {
			return readLength;
		} else {
			// Example: 5 bytes left and a 4096-byte request reads 5; the result never exceeds
			// readLength, so the int cast cannot overflow.
			return (int) Math.min(bytesRemaining, readLength);
		}
	}

	/**
	 * Extends IOException, so callers catching IOException also receive these wrapped failures.
	 */
	public static final class EncryptedFileDataSourceException extends IOException {
		public EncryptedFileDataSourceException(IOException e) {
			super(e);
		}
	}

	public static class StreamingCipherInputStream extends CipherInputStream{
		private int bytesAvailable;

		public StreamingCipherInputStream(InputStream inputStream, Cipher c) {
			super(inputStream, c);
			try {
				// For a file stream this is its remaining length in bytes; if the call fails the
				// count stays 0.
				bytesAvailable = inputStream.available();
			} catch (IOException ignored) {
				// Do nothing
			}
		}

		public long forceSkip(long bytesToSkip) throws IOException {
			long haveSkipped = 0;
			// Asks for at most 8 bytes per step, and never more than still remain to be skipped.
			final int blockSize = 8;
			Timber.tag(DEBUG_TAG).e("skipping %s", bytesToSkip);
			while (haveSkipped < bytesToSkip) {
				Timber.tag(DEBUG_TAG).e("processed " + haveSkipped + ", skipping " + blockSize + " bytes");
				// Example: skipping 20 bytes asks for 8, 8, then 4.
				long skippedBytes = skip(Math.min(blockSize, bytesToSkip - haveSkipped));
				if (skippedBytes == 0) {
					Timber.tag(DEBUG_TAG).e("Couldn't skip, reading");
					// skip can make no progress when no decrypted bytes are buffered; one read
					// makes the cipher consume more input and counts as one skipped byte, and
					// reaching end of stream mid-skip raises EOFException.
					int couldntSkip = read();
					if (couldntSkip == -1) {
						throw new EOFException();
					}
					skippedBytes = 1;
				}
				haveSkipped += skippedBytes;
			}
			Timber.tag(DEBUG_TAG).e("done skipping %s", bytesToSkip);
			return haveSkipped;
		}

		// Reports the size of the underlying stream as captured at construction.
		@Override
		public int available() throws IOException {
			return bytesAvailable;
		}
	}

	@Override
	public void addTransferListener(TransferListener transferListener) {

	}
}
