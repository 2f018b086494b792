package wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Trata a troca de tipos de cenas nos radio buttons (Instrumentos X Orgaos)
 */
class RadioListener implements ActionListener {

    Wizard criador;

    public RadioListener( Wizard criador ) {
        this.criador = criador;
    }

    @Override
    public void actionPerformed( ActionEvent evento ) {
        Object fonte = evento.getSource();
        // Sources are compared by identity with the wizard's radio buttons.
        if( fonte == criador.jRadioOrg ) {
            criador.valoresOrgao();
        } else if( fonte == criador.jRadioInstM ) {
            criador.valoresInstr();
        }else{
            criador.valueOrganInternal();
        }
    }
} // fim da classe RadioListener
