package un.asypca.sharedUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * NetworkInfo
 * <br><br>Hardware address and IP address of this machine, both of its first network interface
 * that is up, is not the loopback and has a hardware address.
 */
public class NetworkInfo
{
    /**
     * @return the MAC address of that interface ("" when none)
     */
    public static String getMacAddress()
    {
        try
        {
            NetworkInterface ni = networkInterface();
            if (ni == null)
                return "";
            byte[] mac = ni.getHardwareAddress();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mac.length; i++)
                sb.append(String.format(i == 0 ? "%02X" : "-%02X", mac[i]));
            return sb.toString();
        }
        catch (Exception e)
        {
            return "";
        }
    }

    /**
     * @return an IPv4 address of that interface ("" when none)
     */
    public static String getIpAddress()
    {
        try
        {
            NetworkInterface ni = networkInterface();
            if (ni != null)
                for (InetAddress address : Collections.list(ni.getInetAddresses()))
                    if (address instanceof Inet4Address && !address.isLoopbackAddress())
                        return address.getHostAddress();
        }
        catch (Exception e)
        {
        }
        return "";
    }

    private static NetworkInterface networkInterface() throws Exception
    {
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
        {
            byte[] mac = ni.getHardwareAddress();
            if (ni.isUp() && !ni.isLoopback() && mac != null && mac.length > 0)
                return ni;
        }
        return null;
    }
}
