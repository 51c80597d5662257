/*
 * Generates greenDAO sources from a standalone Java program. main builds a version-1 schema and
 * registers seven entities through entity, then DaoGenerator writes them under the folder named by
 * args[0]. Every entity gets an id primary key plus one String property for each listed field.
 * UserData lists no fields, so it carries only the id.
 */
import org.greenrobot.greendao.generator.DaoGenerator;
import org.greenrobot.greendao.generator.Entity;
import org.greenrobot.greendao.generator.Schema;

import java.io.File;

/**
 * The greenDAO schema of the model module: writes the entities of com.ixvovex.model.data and their
 * DAOs, DaoMaster and DaoSession in com.crush.greendao into the folder given as the argument.
 */
public class BestDaoGenerator {

    /**
     * Each field name becomes a String property in the order given.
     */
    private static void entity(Schema schema, String name, String... fields) {
        Entity entity = schema.addEntity(name);
        entity.addIdProperty();
        for (String field : fields) {
            entity.addStringProperty(field);
        }
    }

    public static void main(String[] args) throws Exception {
        Schema schema = new Schema(1, "com.ixvovex.model.data");
        schema.setDefaultJavaPackageDao("com.crush.greendao");
        entity(schema, "BrandData", "title", "company", "url", "desc", "cover");
        entity(schema, "ExhibitionData", "title", "cover", "time", "city", "address", "name", "sponsor", "desc", "phone");
        entity(schema, "OilData", "title", "cover", "jishu", "guocheng", "fenlei", "price", "color", "desc", "phone");
        entity(schema, "ProviderData", "title", "cover", "url", "desc");
        entity(schema, "ShebeiData", "title", "type", "cover", "desc");
        entity(schema, "UserData");
        entity(schema, "ZiXunData", "title", "subTitle", "tag", "cover", "desc");
        File dir = new File(args[0]);
        // mkdirs creates the output folder and any missing parents before generateAll writes into
        // it.
        dir.mkdirs();
        new DaoGenerator().generateAll(schema, dir.getPath());
    }
}
