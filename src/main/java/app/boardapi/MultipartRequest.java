/*
 * Builds a multipart/form-data body from a RequestConfig: one text part per parameter, then an
 * optional file part, then the closing boundary. The boundary is the current time in whole
 * seconds, fixed at construction. getBodyContentType announces it bare, while every delimiter line
 * in the body uses it with a leading "--". computeContentLength repeats writeBody's layout piece
 * by piece, so the two must change together. Headers carry only RequestConfig's shared map,
 * leaving Content-Type to getBodyContentType, and the timeout is raised to sixty seconds.
 */
package app.boardapi;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MultipartRequest<T> extends JsonRequest<T>
{
	private boolean fixedStreamingMode;
	/**
	 * Seconds since the epoch, so two requests built in the same second get the same boundary
	 * value.
	 */
	private int boundary;
	private String boundaryPrefixed;

	public static final int TIMEOUT_MS = 1000 * 60;
	public static final String SEMICOLON_SPACE = "; ";
	public static final String COLON_SPACE = ": ";
	public static final String FORM_DATA = "form-data; name=\"%s\"";
	public static final String FILENAME = "filename=\"%s\"";
	public static final String CONTENT_TYPE_OCTET_STREAM = "application/octet-stream";
	public static final String BINARY = "binary";
	public static final String EIGHT_BIT = "8bit";
	public static final String CONTENT_TYPE_MULTIPART = "multipart/form-data; charset=%s; boundary=%s";

	public static final String HEADER_CONTENT_DISPOSITION = "Content-Disposition";
	public static final String HEADER_CONTENT_TYPE = "Content-Type";
	public static final String HEADER_CONTENT_TRANSFER_ENCODING = "Content-Transfer-Encoding";
	public static final String HEADER_USER_AGENT = "User-Agent";
	public static final String CRLF = "\r\n";
	public static final String BOUNDARY_PREFIX = "--";

	/**
	 * Byte lengths of the fixed header pieces, used by computeContentLength.
	 */
	public static final int CRLF_LENGTH = CRLF.getBytes().length;
	public static final int HEADER_CONTENT_DISPOSITION_LENGTH = HEADER_CONTENT_DISPOSITION.getBytes().length;
	public static final int COLON_SPACE_LENGTH = COLON_SPACE.getBytes().length;
	public static final int HEADER_CONTENT_TYPE_LENGTH = HEADER_CONTENT_TYPE.getBytes().length;
	public static final int CONTENT_TYPE_OCTET_STREAM_LENGTH = CONTENT_TYPE_OCTET_STREAM.getBytes().length;
	public static final int HEADER_CONTENT_TRANSFER_ENCODING_LENGTH = HEADER_CONTENT_TRANSFER_ENCODING.getBytes().length;
	public static final int BINARY_LENGTH = BINARY.getBytes().length;
	public static final int BOUNDARY_PREFIX_LENGTH = BOUNDARY_PREFIX.getBytes().length;

	public MultipartRequest(RequestConfig requestConfig)
	{
		super(requestConfig, new DefaultRetryPolicy(TIMEOUT_MS, 1,
			DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		this.boundary = (int)(System.currentTimeMillis() / 1000);
		this.boundaryPrefixed = BOUNDARY_PREFIX + boundary;
	}

	private void writeFilePart(DataOutputStream output, String param, File file) throws IOException
	{
		output.writeBytes(getBoundryPrefixed());
		output.writeBytes(CRLF);

		// Produces, for example, Content-Disposition: form-data; name="image"; filename="a.jpg".
		output.writeBytes(String.format(HEADER_CONTENT_DISPOSITION + COLON_SPACE
				+ FORM_DATA + SEMICOLON_SPACE + FILENAME, param,
			file.getName()));

		output.writeBytes(CRLF);

		output.writeBytes(HEADER_CONTENT_TYPE + COLON_SPACE + CONTENT_TYPE_OCTET_STREAM);

		output.writeBytes(CRLF);
		output.writeBytes(HEADER_CONTENT_TRANSFER_ENCODING + COLON_SPACE + BINARY);

		output.writeBytes(CRLF);
		output.writeBytes(CRLF);

		FileInputStream fileInput = new FileInputStream(file);
		try
		{

		int maxBufferSize = 1024 * 1024;

		// Chunks are at most 1 MiB and sized by available(). An empty file reads zero bytes and
		// writes no data, and the loop ends once read returns zero or -1.
		int bufferSize = Math.min(fileInput.available(),
			maxBufferSize);
		byte[] buffer = new byte[bufferSize];

		int bytesRead = fileInput.read(buffer, 0, bufferSize);

		while (bytesRead > 0)
		{
			output.write(buffer, 0, bytesRead);
			bufferSize = Math.min(fileInput.available(), maxBufferSize);
			bytesRead = fileInput.read(buffer, 0, bufferSize);
		}
		} finally
		{
			// The stream is closed even when reading or writing fails, and the exception still
			// propagates to writeBody's caller.
			fileInput.close();
		}


		output.writeBytes(CRLF);
	}

	public String getProtocolCharset()
	{
		return "utf-8";
	}

	private void writeBody(DataOutputStream output) throws IOException
	{
		if(request == null)
		{
			return;
		}
		Map<String, String> bodyParams = request.getParameters();

		// Parts follow the map's iteration order; the default LinkedHashMap keeps insertion order.
		for (Map.Entry<String, String> entry : bodyParams.entrySet())
		{
			writeParameter(output, entry.getKey(), entry.getValue());
		}

		File file = request.getUploadFile();
		String uploadFileKey = request.getUploadFileKey();
		// A missing file or a directory aborts the body with IOException, while a null file just
		// omits the part.
		if (file != null)
		{
			if (file.exists())
			{
				if (file.isDirectory())
				{
					throw new IOException(String.format(
						"File is a directory: %s", file.getAbsolutePath()));
				} else
				{
					writeFilePart(output, uploadFileKey, file);
				}
			} else
			{
				throw new IOException(String.format("File not found: %s",
					file.getAbsolutePath()));
			}
		}

		// The closing delimiter is the prefixed boundary followed by another "--".
		output.writeBytes(getBoundryPrefixed() + BOUNDARY_PREFIX);
		output.writeBytes(CRLF);
	}

	private void writeParameter(DataOutputStream output, String param,
										String value) throws IOException
	{
		output.writeBytes(getBoundryPrefixed());
		output.writeBytes(CRLF);
		output.writeBytes(String.format(HEADER_CONTENT_DISPOSITION + COLON_SPACE
			+ FORM_DATA, param));
		output.writeBytes(CRLF);

		output.writeBytes(HEADER_CONTENT_TYPE + COLON_SPACE + "text/plain"
			+ "; charset=utf-8");


		output.writeBytes(CRLF);
		output.writeBytes(CRLF);
		// Only the value is encoded as UTF-8. writeBytes keeps just the low byte of each char of
		// the header text, parameter name included.
		output.write(value.getBytes("UTF-8"));
		output.writeBytes(CRLF);
	}

	/**
	 * Mirrors writeBody byte for byte. With a ten-digit boundary (12 bytes once prefixed), one
	 * parameter a=1 and no file, the part is 12+2+19+2+19+2+12+2+25+2+2+1+2 = 102 bytes. The
	 * closing line adds 12+2+2 = 16, for 118 in total.
	 */
	private int computeContentLength(String boundaryPrefixed)
	{
		if(request == null)
		{
			return 0;
		}
		Map<String, String> params = request.getParameters();

		int length = 0;

		for (Map.Entry<String, String> entry : params.entrySet())
		{
			String value = entry.getValue();

			length = length
				+ boundaryPrefixed.getBytes().length
				+ CRLF_LENGTH
				+ HEADER_CONTENT_DISPOSITION_LENGTH
				+ COLON_SPACE_LENGTH
				+ String.format(FORM_DATA, entry.getKey()).getBytes().length
				+ CRLF_LENGTH
				+ HEADER_CONTENT_TYPE_LENGTH + COLON_SPACE_LENGTH
				+ ("text/plain" + "; charset=utf-8").getBytes().length + CRLF_LENGTH
				+ CRLF_LENGTH + value.getBytes().length
				+ CRLF_LENGTH;

		}


		File file = request.getUploadFile();
		String uploadFileKey = request.getUploadFileKey();

		if (file != null)
		{
			// The file adds its current length, so it has to stay unchanged until getBody reads
			// it.
			length = length
				+ boundaryPrefixed.getBytes().length
				+ CRLF_LENGTH
				+ HEADER_CONTENT_DISPOSITION_LENGTH
				+ COLON_SPACE_LENGTH
				+ String.format(FORM_DATA + SEMICOLON_SPACE + FILENAME,
				uploadFileKey, file.getName()).getBytes().length
				+ CRLF_LENGTH
				+ HEADER_CONTENT_TYPE_LENGTH + COLON_SPACE_LENGTH
				+ CONTENT_TYPE_OCTET_STREAM_LENGTH
				+ CRLF_LENGTH
				+ HEADER_CONTENT_TRANSFER_ENCODING_LENGTH
				+ COLON_SPACE_LENGTH
				+ BINARY_LENGTH
				+ CRLF_LENGTH
				+ CRLF_LENGTH
				+ (int)file.length() + CRLF_LENGTH;
		}

		length = length + boundaryPrefixed.getBytes().length
			+ BOUNDARY_PREFIX_LENGTH + CRLF_LENGTH;

		return length;
	}

	@Override
	public byte[] getBody() throws AuthFailureError
	{
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		DataOutputStream outputStream = new DataOutputStream(byteArrayOutputStream);
		try
		{
				// An IOException from a missing or directory upload makes getBody fall back to
				// JsonRequest's body, the raw payload bytes.
				writeBody(outputStream);
				return byteArrayOutputStream.toByteArray();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return super.getBody();
	}

	@Override
	public String getBodyContentType()
	{
		return String.format(CONTENT_TYPE_MULTIPART, getProtocolCharset(),
			getBoundry());
	}

	public int getBoundry()
	{
		return boundary;
	}

	public String getBoundryPrefixed()
	{
		return boundaryPrefixed;
	}

	/**
	 * Expected size in bytes of getBody's output, computed without reading the file.
	 */
	public int getContentLength()
	{
		return computeContentLength(getBoundryPrefixed());
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError
	{
		if (request == null)
		{
			return super.getHeaders();
		} else
		{
			Map<String, String> header = RequestConfig.getHeader();
			// Returns a copy, so callers can add headers without touching the shared map.
			// JsonRequest's JSON and encoding headers are not added here.
			return header == null ? new HashMap<String, String>() : new HashMap<String, String>(header);
		}
	}

	public boolean isFixedStreamingMode()
	{
		return fixedStreamingMode;
	}

	public void setFixedStreamingMode(boolean fixedStreamingMode)
	{
		this.fixedStreamingMode = fixedStreamingMode;
	}

}
