package fr.solvanor.template.util;

import fr.solvanor.template.util.exception.NFRestClientException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Plain HTTP GET of a web service, answered as text.
 */
public class NetworkConnection
{
	private static final int TIMEOUT_MS = 30000;

	/** The body of a GET on the URL; a status other than 2xx throws NFRestClientException. */
	public String retrieveStringFromService(String url) throws IOException, URISyntaxException, NFRestClientException
	{
		HttpURLConnection connection = (HttpURLConnection) new URI(url).toURL().openConnection();
		connection.setConnectTimeout(TIMEOUT_MS);
		connection.setReadTimeout(TIMEOUT_MS);
		try
		{
			int status = connection.getResponseCode();
			if (status < 200 || status >= 300)
			{
				throw new NFRestClientException(status, connection.getResponseMessage());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;)
			{
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		}
		finally
		{
			connection.disconnect();
		}
	}
}
