/*
 * Plain holder for one question record; its constructors just store the given values in public
 * fields without checks, so callers may read or change them directly.
 */
package ou.gamevn.dovuimaxtroll;

public class CauHoi {
	//Tao model Cauhoi,chứa 6 thành phần dữ liệu sau
    public int _id;
    public String theloai;
    public String cauhoi;
    public String kitu;
    public String dapancuoicung;
    public int soluongtx;


    /**
     * Leaves every string field null and every int field zero until assigned.
     */
    public CauHoi(){
        
    }
    
    public CauHoi(int ID, String theloaicau, String dacau, String kitucau, String dapancc, int soluongt){
    	
        this._id = ID;
        this.theloai = theloaicau;
        this.cauhoi = dacau;
        this.kitu = kitucau;
        this.dapancuoicung = dapancc;
        this.soluongtx = soluongt;
    }
    
}
