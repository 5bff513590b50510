/*
 * Two-screen calculator in a single activity that swaps which of its views are visible. calcular
 * reads six integer inputs and works out two chains of products, one using VBA and one using VBL.
 * Each chain is scaled by PKV/1000, and their difference is shown as Ahorro; the input views are
 * then hidden and the result views shown. reiniciar clears every field and switches the visibility
 * back, while borrar only clears text. No view is held in a field: each method looks up its views
 * by id in the current layout, so the shared state is the text and visibility of those views.
 */
package panda.solar.calculadora;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Expects a layout that holds every id used below. Views are fetched with findViewById inside each
 * method rather than cached, so each call sees the views of the layout currently set.
 */
public class Calculadora extends AppCompatActivity {

    /**
     * Each listener only forwards to the method it is named after, and onCreate binds it to the
     * button of the same name.
     */
    private View.OnClickListener calcularListener = new View.OnClickListener() {
        public void onClick(View v) {
            calcular();
        }
    };
    private View.OnClickListener borrarListener = new View.OnClickListener() {
        public void onClick(View v) {
            borrar();
        }
    };
    private View.OnClickListener reiniciarListener = new View.OnClickListener() {
        public void onClick(View v) {
            reiniciar();
        }
    };
    private View.OnClickListener salirListener = new View.OnClickListener() {
        public void onClick(View v) {
            salir();
        }
    };
    private View.OnClickListener cerrarListener = new View.OnClickListener() {
        public void onClick(View v) {
            cerrar();
        }
    };
    /**
     * setContentView must run before the findViewById calls below; without it the lookups return
     * null and setOnClickListener throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculadora);

        // The cast assumes the view with this id is a Button; a different view type makes the cast
        // throw ClassCastException.
        Button calcular = (Button) this.findViewById(R.id.calcular);
        calcular.setOnClickListener(calcularListener);

        Button borrar = (Button) this.findViewById(R.id.borrar);
        borrar.setOnClickListener(borrarListener);

        Button reiniciar = (Button) this.findViewById(R.id.reiniciar);
        reiniciar.setOnClickListener(reiniciarListener);

        Button salir = (Button) this.findViewById(R.id.salir);
        salir.setOnClickListener(salirListener);

        Button cerrar = (Button) this.findViewById(R.id.cerrar);
        cerrar.setOnClickListener(cerrarListener);

        // Pantalla completa
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Runs only from the calcular button, which is visible in the input state. On empty input it
     * only shows a Toast and leaves every view as it is. Otherwise it computes, writes the results
     * and switches to the result state.
     */
    public void calcular(){

        TextView datos;
        TextView PKVT;
        TextView CBT;
        TextView VBAT;
        TextView HCDT;
        TextView DCMT;
        TextView VBLT;
        EditText PKV;
        EditText CB;
        EditText VBA;
        EditText HCD;
        EditText DCM;
        EditText VBL;
        Button   calcular;
        Button   borrar;
        Button   cerrar;
        TextView resultado;
        TextView BA;
        TextView CHT;
        TextView CDT;
        TextView CMT;
        TextView CTT;
        TextView BL;
        TextView CHLT;
        TextView CDLT;
        TextView CMLT;
        TextView CTLT;
        EditText CHA;
        EditText CDA;
        EditText CMA;
        EditText CTA;
        EditText CHLA;
        EditText CDLA;
        EditText CMLA;
        EditText CTLA;
        EditText Ahorr;
        TextView AhorroT;
        Button   reiniciar;
        Button   salir;

        // Every field is looked up again on each call, so this method works on whatever views the
        // layout holds at that moment.
        datos       = (TextView) findViewById(R.id.datos);
        PKVT        = (TextView) findViewById(R.id.PKVT);
        CBT         = (TextView) findViewById(R.id.CBT);
        VBAT        = (TextView) findViewById(R.id.VBAT);
        HCDT        = (TextView) findViewById(R.id.HCDT);
        DCMT        = (TextView) findViewById(R.id.DCMT);
        VBLT        = (TextView) findViewById(R.id.VBLT);

        PKV         = (EditText) findViewById(R.id.PKV);
        CB          = (EditText) findViewById(R.id.CB);
        VBA         = (EditText) findViewById(R.id.VBA);
        HCD         = (EditText) findViewById(R.id.HCD);
        DCM         = (EditText) findViewById(R.id.DCM);
        VBL         = (EditText) findViewById(R.id.VBL);

        calcular    = (Button)   findViewById(R.id.calcular);
        borrar      = (Button)   findViewById(R.id.borrar);
        cerrar      = (Button)   findViewById(R.id.cerrar);

        resultado   = (TextView) findViewById(R.id.resultado);
        BA          = (TextView) findViewById(R.id.BA);
        CHT         = (TextView) findViewById(R.id.CHT);
        CDT         = (TextView) findViewById(R.id.CDT);
        CMT         = (TextView) findViewById(R.id.CMT);
        CTT         = (TextView) findViewById(R.id.CTT);
        BL          = (TextView) findViewById(R.id.BL);
        CHLT        = (TextView) findViewById(R.id.CHLT);
        CDLT        = (TextView) findViewById(R.id.CDLT);
        CMLT        = (TextView) findViewById(R.id.CMLT);
        CTLT        = (TextView) findViewById(R.id.CTLT);

        CHA         = (EditText) findViewById(R.id.CH);
        CDA         = (EditText) findViewById(R.id.CD);
        CMA         = (EditText) findViewById(R.id.CM);
        CTA         = (EditText) findViewById(R.id.CT);
        CHLA        = (EditText) findViewById(R.id.CHL);
        CDLA        = (EditText) findViewById(R.id.CDL);
        CMLA        = (EditText) findViewById(R.id.CML);
        CTLA        = (EditText) findViewById(R.id.CTL);
        Ahorr       = (EditText) findViewById(R.id.Ahorro);

        AhorroT = (TextView) findViewById(R.id.AhorroT);

        reiniciar   = (Button)   findViewById(R.id.reiniciar);
        salir       = (Button)   findViewById(R.id.salir);

        // CH to CTL hold the two product chains: the first uses VBA and the second VBL, with the
        // same CB, HCD, DCM and PKV.
        int intPKV;
        int intCB ;
        int intVBA;
        int intHCD;
        int intDCM;
        int intVBL;

        int CH;
        int CD;
        int CM;
        int CT;
        int CHL;
        int CDL;
        int CML;
        int CTL;
        int Ahorro;

        // Only exactly empty text is rejected here. Anything else goes straight to
        // Integer.parseInt, which throws NumberFormatException for text that is not a decimal int,
        // such as a lone minus sign or a value beyond int range.
        if (PKV.getText().toString().equals("") ||
                CB.getText().toString().equals("") ||
                VBA.getText().toString().equals("") ||
                HCD.getText().toString().equals("") ||
                DCM.getText().toString().equals("") ||
                VBL.getText().toString().equals("")) {

            Toast.makeText(this,"Debes Ingresar los Números para Realizar las Operaciones.",Toast.LENGTH_LONG).show();

            } else {

                // Each field is parsed separately. Parsing stops at the first field that throws,
                // and nothing has been written to the views by then.
                intPKV=Integer.parseInt(PKV.getText().toString());
                intCB = Integer.parseInt(CB.getText().toString());
                intVBA = Integer.parseInt(VBA.getText().toString());
                intHCD = Integer.parseInt(HCD.getText().toString());
                intDCM = Integer.parseInt(DCM.getText().toString());
                intVBL = Integer.parseInt(VBL.getText().toString());

                // Products use int arithmetic and wrap silently on overflow. CM is multiplied by PKV
                // in long before the integer division by 1000, so only the final fraction is
                // dropped. With CB=2, VBA=3, HCD=4, DCM=30 and PKV=3, this gives CH=6, CD=24,
                // CM=720 and CT=2. CM=2500 with PKV=3 gives 7, not 7.5.
                CH = intCB * intVBA;
                CD = CH * intHCD;
                CM = CD * intDCM;
                CT = (int) ((long) CM * intPKV / 1000);

                // Same chain as CH to CT, with VBL in place of VBA. With CB=2, HCD=4, DCM=30,
                // PKV=3 and VBL=1: CHL=2, CDL=8, CML=240, and CTL=240*3/1000=0.
                CHL = intCB * intVBL;
                CDL = CHL * intHCD;
                CML = CDL * intDCM;
                CTL = (int) ((long) CML * intPKV / 1000);

                // The difference is taken after each total has been truncated on its own, not
                // before. In the example, CT=2 and CTL=0 give Ahorro=2, while (2160-720)/1000
                // would give 1. Ahorro is negative whenever CTL exceeds CT.
                Ahorro = CT - CTL;

                // Results are written into EditText views, so the user can edit them; nothing
                // reads them back.
                CHA.setText(String.valueOf(CH));
                CDA.setText(String.valueOf(CD));
                CMA.setText(String.valueOf(CM));
                CTA.setText(String.valueOf(CT));
                CHLA.setText(String.valueOf(CHL));
                CDLA.setText(String.valueOf(CDL));
                CMLA.setText(String.valueOf(CML));
                CTLA.setText(String.valueOf(CTL));
                Ahorr.setText(String.valueOf(Ahorro));

                // INVISIBLE hides the input views but keeps their space in the layout. The input
                // text is left as it was, so reiniciar must clear it.
                datos.setVisibility(View.INVISIBLE);
                PKV.setVisibility(View.INVISIBLE);
                CB.setVisibility(View.INVISIBLE);
                VBA.setVisibility(View.INVISIBLE);
                HCD.setVisibility(View.INVISIBLE);
                DCM.setVisibility(View.INVISIBLE);
                VBL.setVisibility(View.INVISIBLE);
                PKVT.setVisibility(View.INVISIBLE);
                CBT.setVisibility(View.INVISIBLE);
                VBAT.setVisibility(View.INVISIBLE);
                HCDT.setVisibility(View.INVISIBLE);
                DCMT.setVisibility(View.INVISIBLE);
                VBLT.setVisibility(View.INVISIBLE);
                calcular.setVisibility(View.INVISIBLE);
                borrar.setVisibility(View.INVISIBLE);
                cerrar.setVisibility(View.INVISIBLE);

                // These views are the exact set that reiniciar hides again. A view added to one
                // list has to be added to the other to keep the two states consistent.
                resultado.setVisibility(View.VISIBLE);
                BA.setVisibility(View.VISIBLE);
                CHT.setVisibility(View.VISIBLE);
                CDT.setVisibility(View.VISIBLE);
                CMT.setVisibility(View.VISIBLE);
                CTT.setVisibility(View.VISIBLE);
                BL.setVisibility(View.VISIBLE);
                CHLT.setVisibility(View.VISIBLE);
                CDLT.setVisibility(View.VISIBLE);
                CMLT.setVisibility(View.VISIBLE);
                CTLT.setVisibility(View.VISIBLE);
                AhorroT.setVisibility(View.VISIBLE);

                CHA.setVisibility(View.VISIBLE);
                CDA.setVisibility(View.VISIBLE);
                CMA.setVisibility(View.VISIBLE);
                CTA.setVisibility(View.VISIBLE);
                CHLA.setVisibility(View.VISIBLE);
                CDLA.setVisibility(View.VISIBLE);
                CMLA.setVisibility(View.VISIBLE);
                CTLA.setVisibility(View.VISIBLE);
                Ahorr.setVisibility(View.VISIBLE);

                // reiniciar and salir are the only buttons visible in the result state, so from
                // here the user can only go back or exit.
                reiniciar.setVisibility(View.VISIBLE);

                salir.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Clears the six inputs and the nine result fields without changing any visibility. The borrar
     * button is hidden in the result state, so in practice this runs while the input views show.
     * The result fields it clears there are invisible.
     */
    public void borrar(){
        EditText PKV;
        EditText CB;
        EditText VBA;
        EditText HCD;
        EditText DCM;
        EditText VBL;
        EditText CHA;
        EditText CDA;
        EditText CMA;
        EditText CTA;
        EditText CHLA;
        EditText CDLA;
        EditText CMLA;
        EditText CTLA;
        EditText Ahorr;

        // The lookups repeat those in calcular and reiniciar; the ids must match theirs, or a
        // different view would be cleared.
        PKV         = (EditText) findViewById(R.id.PKV);
        CB          = (EditText) findViewById(R.id.CB);
        VBA         = (EditText) findViewById(R.id.VBA);
        HCD         = (EditText) findViewById(R.id.HCD);
        DCM         = (EditText) findViewById(R.id.DCM);
        VBL         = (EditText) findViewById(R.id.VBL);

        CHA         = (EditText) findViewById(R.id.CH);
        CDA         = (EditText) findViewById(R.id.CD);
        CMA         = (EditText) findViewById(R.id.CM);
        CTA         = (EditText) findViewById(R.id.CT);
        CHLA        = (EditText) findViewById(R.id.CHL);
        CDLA        = (EditText) findViewById(R.id.CDL);
        CMLA        = (EditText) findViewById(R.id.CML);
        CTLA        = (EditText) findViewById(R.id.CTL);
        Ahorr       = (EditText) findViewById(R.id.Ahorro);

        // Setting empty text makes the empty check in calcular reject the next press until every
        // input is filled again.
        PKV.setText("");
        CB.setText("");
        VBA.setText("");
        HCD.setText("");
        DCM.setText("");
        VBL.setText("");

        CHA.setText("");
        CDA.setText("");
        CMA.setText("");
        CTA.setText("");
        CHLA.setText("");
        CDLA.setText("");
        CMLA.setText("");
        CTLA.setText("");
        Ahorr.setText("");
    }

    /**
     * Undoes calcular: it clears the same fifteen fields as borrar, then shows the input views and
     * hides the result views. It touches the same set of views that calcular switched, each with
     * the opposite visibility.
     */
    public void reiniciar(){

        TextView datos;
        TextView PKVT;
        TextView CBT;
        TextView VBAT;
        TextView HCDT;
        TextView DCMT;
        TextView VBLT;

        EditText PKV;
        EditText CB;
        EditText VBA;
        EditText HCD;
        EditText DCM;
        EditText VBL;

        Button   calcular;
        Button   borrar;
        Button   cerrar;

        TextView resultado;
        TextView BA;
        TextView CHT;
        TextView CDT;
        TextView CMT;
        TextView CTT;
        TextView BL;
        TextView CHLT;
        TextView CDLT;
        TextView CMLT;
        TextView CTLT;
        TextView AhorroT;

        EditText CHA;
        EditText CDA;
        EditText CMA;
        EditText CTA;
        EditText CHLA;
        EditText CDLA;
        EditText CMLA;
        EditText CTLA;
        EditText Ahorr;

        Button   reiniciar;
        Button   salir;

        datos       = (TextView) findViewById(R.id.datos);
        PKVT        = (TextView) findViewById(R.id.PKVT);
        CBT         = (TextView) findViewById(R.id.CBT);
        VBAT        = (TextView) findViewById(R.id.VBAT);
        HCDT        = (TextView) findViewById(R.id.HCDT);
        DCMT        = (TextView) findViewById(R.id.DCMT);
        VBLT        = (TextView) findViewById(R.id.VBLT);

        PKV         = (EditText) findViewById(R.id.PKV);
        CB          = (EditText) findViewById(R.id.CB);
        VBA         = (EditText) findViewById(R.id.VBA);
        HCD         = (EditText) findViewById(R.id.HCD);
        DCM         = (EditText) findViewById(R.id.DCM);
        VBL         = (EditText) findViewById(R.id.VBL);

        calcular    = (Button)   findViewById(R.id.calcular);
        borrar      = (Button)   findViewById(R.id.borrar);
        cerrar      = (Button)   findViewById(R.id.cerrar);

        resultado   = (TextView) findViewById(R.id.resultado);
        BA          = (TextView) findViewById(R.id.BA);
        CHT         = (TextView) findViewById(R.id.CHT);
        CDT         = (TextView) findViewById(R.id.CDT);
        CMT         = (TextView) findViewById(R.id.CMT);
        CTT         = (TextView) findViewById(R.id.CTT);
        BL          = (TextView) findViewById(R.id.BL);
        CHLT        = (TextView) findViewById(R.id.CHLT);
        CDLT        = (TextView) findViewById(R.id.CDLT);
        CMLT        = (TextView) findViewById(R.id.CMLT);
        CTLT        = (TextView) findViewById(R.id.CTLT);

        CHA         = (EditText) findViewById(R.id.CH);
        CDA         = (EditText) findViewById(R.id.CD);
        CMA         = (EditText) findViewById(R.id.CM);
        CTA         = (EditText) findViewById(R.id.CT);
        CHLA        = (EditText) findViewById(R.id.CHL);
        CDLA        = (EditText) findViewById(R.id.CDL);
        CMLA        = (EditText) findViewById(R.id.CML);
        CTLA        = (EditText) findViewById(R.id.CTL);
        Ahorr       = (EditText) findViewById(R.id.Ahorro);
        AhorroT     = (TextView) findViewById(R.id.AhorroT);

        reiniciar   = (Button)   findViewById(R.id.reiniciar);
        salir       = (Button)   findViewById(R.id.salir);

        // Clearing happens before the visibility switch, so the input views reappear already
        // empty.
        PKV.setText("");
        CB.setText("");
        VBA.setText("");
        HCD.setText("");
        DCM.setText("");
        VBL.setText("");

        CHA.setText("");
        CDA.setText("");
        CMA.setText("");
        CTA.setText("");
        CHLA.setText("");
        CDLA.setText("");
        CMLA.setText("");
        CTLA.setText("");
        Ahorr.setText("");

        // Shows the views that calcular hid, including the calcular, borrar and cerrar buttons, so
        // a new calculation can start.
        datos.setVisibility(View.VISIBLE);
        PKV.setVisibility(View.VISIBLE);
        CB.setVisibility(View.VISIBLE);
        VBA.setVisibility(View.VISIBLE);
        HCD.setVisibility(View.VISIBLE);
        DCM.setVisibility(View.VISIBLE);
        VBL.setVisibility(View.VISIBLE);
        PKVT.setVisibility(View.VISIBLE);
        CBT.setVisibility(View.VISIBLE);
        VBAT.setVisibility(View.VISIBLE);
        HCDT.setVisibility(View.VISIBLE);
        DCMT.setVisibility(View.VISIBLE);
        VBLT.setVisibility(View.VISIBLE);
        calcular.setVisibility(View.VISIBLE);
        borrar.setVisibility(View.VISIBLE);
        cerrar.setVisibility(View.VISIBLE);

        // Hides the result views, including the reiniciar and salir buttons. This is the same
        // screen state the layout must start in, or both sets would show at once.
        resultado.setVisibility(View.INVISIBLE);
        BA.setVisibility(View.INVISIBLE);
        CHT.setVisibility(View.INVISIBLE);
        CDT.setVisibility(View.INVISIBLE);
        CMT.setVisibility(View.INVISIBLE);
        CTT.setVisibility(View.INVISIBLE);
        BL.setVisibility(View.INVISIBLE);
        CHLT.setVisibility(View.INVISIBLE);
        CDLT.setVisibility(View.INVISIBLE);
        CMLT.setVisibility(View.INVISIBLE);
        CTLT.setVisibility(View.INVISIBLE);
        AhorroT.setVisibility(View.INVISIBLE);

        CHA.setVisibility(View.INVISIBLE);
        CDA.setVisibility(View.INVISIBLE);
        CMA.setVisibility(View.INVISIBLE);
        CTA.setVisibility(View.INVISIBLE);
        CHLA.setVisibility(View.INVISIBLE);
        CDLA.setVisibility(View.INVISIBLE);
        CMLA.setVisibility(View.INVISIBLE);
        CTLA.setVisibility(View.INVISIBLE);
        Ahorr.setVisibility(View.INVISIBLE);

        reiniciar.setVisibility(View.INVISIBLE);
        salir.setVisibility(View.INVISIBLE);
    }

    /**
     * System.exit(0) ends the whole process rather than finishing this activity, so no later
     * activity lifecycle callbacks such as onDestroy run.
     */
    public void salir(){

        System.exit(0);
    }

    /**
     * Same effect as salir. cerrar is the exit button of the input state, while salir is the one
     * of the result state.
     */
    public void cerrar(){

        System.exit(0);
    }
}
