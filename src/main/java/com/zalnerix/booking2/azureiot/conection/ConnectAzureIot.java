/*
 * Manages one IoT Hub device client over MQTT. connect first closes any previous client, then
 * opens a new one whose message callback forwards cloud messages to a listener, and registers this
 * object for connection state changes. The connected flag is set after a successful open and then
 * follows the state callbacks. isConnected also reads the expiry from the shared access signature
 * in the stored connection string, so an expired token reports false. closeNow clears the client,
 * the string and the flag.
 */
package com.zalnerix.booking2.azureiot.conection;

import android.util.Log;

import com.microsoft.azure.sdk.iot.device.DeviceClient;
import com.microsoft.azure.sdk.iot.device.IotHubClientProtocol;
import com.microsoft.azure.sdk.iot.device.IotHubConnectionState;
import com.microsoft.azure.sdk.iot.device.IotHubConnectionStateCallback;
import com.zalnerix.booking2.azureiot.remote.IMessageCallback;
import com.zalnerix.booking2.azureiot.remote.MessageCallbackImpl;

public class ConnectAzureIot implements IotHubConnectionStateCallback {

  private static final String TAG = ConnectAzureIot.class.getSimpleName();

  private DeviceClient client;
  private IotHubClientProtocol protocol = IotHubClientProtocol.MQTT;

  private String connString;
  private boolean isConnected;

  public void connect(String connString,
                      IMessageCallback.MessageAzureIotListener callback) {
    // Closing first keeps at most one client open; it also resets connString and the flag, which
    // are set again below.
    closeNow();
    try {
      this.connString = connString;
      client = new DeviceClient(this.connString, protocol);
      client.setMessageCallback(new MessageCallbackImpl(callback), null);
      client.registerConnectionStateCallback(this, null);
      // If construction, registration or open throws, the exception is only printed and
      // isConnected stays false.
      client.open();
      isConnected = true;
      Log.d(TAG, "Connected successfully");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void closeNow() {
    if (client != null) {
      Log.d(TAG, "Disconnect");
      try {
        client.closeNow();
        // The field is cleared only when closeNow returns normally; if it throws, the old
        // reference is kept.
        client = null;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    connString = null;
    isConnected = false;
  }

  public boolean isConnected() {
    // Both checks must pass. After closeNow, connString is null, so the expiry lookup yields 0 and
    // the token counts as expired.
    return isConnected && !isTokenExpired();
  }

  private boolean isTokenExpired() {
    long timeUnixNow = System.currentTimeMillis() / 1000;
    // Compares seconds since the epoch with the "se" value. An expiry of 0 from a failed lookup
    // makes this true at any current time.
    boolean token_y_vencido = timeUnixNow >= getExpiryTime(connString);
    if (token_y_vencido) {
      Log.d(TAG, "Token has expired");
    }
    return token_y_vencido;
  }

  private long getExpiryTime(String connectionString) {
    String connStringValueSeparator = ";";
    String connStringStartSignature = "SharedAccessSignature";
    String connStringValueEquals = "=";
    String connStringEndSignature = "se";

    // Stays 0 when no signature pair or "se" field is found, or when anything throws, including
    // the malformed-signature exception below.
    long expiry = 0;
    try {
      // We split each value, delimited by ';' and place them into array
      String[] pairs = connectionString.split(connStringValueSeparator);

      // We now go through each array value looking for our ones
      for (String pair : pairs) {
        if (pair.startsWith(connStringStartSignature + connStringValueEquals)) {
          // We found the item we need, so get this value
          String sasTokenStr = pair.substring(connStringStartSignature.length() + 1);

          // For example, the value "SharedAccessSignature sr=hub&sig=abc&se=5000" splits on the
          // space into the scheme word and "sr=hub&sig=abc&se=5000". Splitting that on "&" and "="
          // yields the se field, 5000.
          String[] tokens = sasTokenStr.split(" ");
          boolean signatureVerified = tokens[0].trim()
              .toUpperCase()
              .equals(connStringStartSignature.toUpperCase());

          if (2 == tokens.length && signatureVerified) {
            String[] secondToken = tokens[1].trim().split("&");

            for (String stoken : secondToken) {
              if (!stoken.equals("")) {
                String[] loc_pair = stoken.split(connStringValueEquals);

                if (connStringEndSignature.equals(loc_pair[0])) {
                  return Long.parseLong(loc_pair[1]);
                }
              }
            }
          } else {
            throw new IllegalArgumentException("Malformed signature");
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return expiry;
  }

  @Override
  public void execute(IotHubConnectionState status, Object callbackContext) {
    Log.d(TAG, "Connection state change: " + status);
    // Any state other than CONNECTION_SUCCESS marks the client as disconnected, and isConnected
    // then returns false.
    switch (status) {
      case CONNECTION_SUCCESS:
        isConnected = true;
        break;
      default:
        isConnected = false;
        break;
    }
  }
}
