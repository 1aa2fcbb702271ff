package un.asypca.sharedUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * NetworkInfo
 * <br><br>Hardware address and IP address of this machine.
 */
public class NetworkInfo
{
    /**
     * @return the MAC address of the first network interface that has one ("" when none)
     */
    public static String getMacAddress()
    {
        try
        {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
            {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0)
                    continue;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mac.length; i++)
                    sb.append(String.format(i == 0 ? "%02X" : "-%02X", mac[i]));
                return sb.toString();
            }
        }
        catch (Exception e)
        {
        }
        return "";
    }

    /**
     * @return the IP address of this machine ("" when unknown)
     */
    public static String getIpAddress()
    {
        try
        {
            return InetAddress.getLocalHost().getHostAddress();
        }
        catch (Exception e)
        {
            return "";
        }
    }
}
