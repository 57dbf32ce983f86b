/*
 * Sets the till phone number and stores a MarqueNFC, then logs args[1] at info level; at least two
 * arguments are required.
 */
import com.openbravo.basic.BasicStorage;
import com.openbravo.pos.forms.AppLocal;
import com.openbravo.pos.ticket.MarqueNFC;
import org.apache.log4j.Logger;

public class LogExample {
    public static void main(String[] args) {
        AppLocal.phoneRestaurant = args[0];
        BasicStorage.putObject("MARQUE_NF_INSTANCE", new MarqueNFC());
        Logger logger = Logger.getLogger(LogExample.class);
        logger.info(args[1]);
        // A third argument becomes the message of an exception logged with args[1] at error level.
        if (args.length > 2)
            logger.error(args[1], new Exception(args[2]));
    }
}
